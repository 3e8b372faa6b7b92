// Community intel's and the social screens' routes on the stand-in server. The questions and
// their curated answers of each sign come from the data file's "communityIntelQuestions"; the
// friends shown beside a sign are the signed-in user and their friends of that sun sign. Answers
// and questions the app posts are kept ("communityIntelAnswers", "communityIntelAsked") and the
// user's own answers come back on the question's page. A username search lists the other users
// whose username holds the query (adding one is chat's route).
// Contacts match the users whose phone number is among the numbers sent. Store purchases sent
// by the app are kept ("payments"). Compatibility readings with a person (by their birthed entity
// id) come from the data file's "compatibility", a person's day of grouped updates from
// "groupedUpdates" and their chart analysis from "astroAnalysis" (with the signed-in user's
// friends of the same sun sign as its similar friends).
package com.syrivan.server

import com.syrivan.server.StandInServer.Companion.sameId

@Suppress("UNCHECKED_CAST")
internal fun StandInServer.socialRoutes() {
    route("GET", "community_intel/sign/{sign}") { _, (sign) ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val questions = list("communityIntelQuestions").filter { it["sign"] == sign }.map { question ->
            mapOf(
                "question" to question["question"],
                "questionId" to mapOf("value" to question["questionId"]),
                "answer" to question["answer"],
                "questionValueIds" to emptyList<Any>(),
                "answerValueIds" to emptyList<Any>()
            )
        }
        ok(mapOf("questions" to questions, "friends" to friendsOfSign(me, sign)))
    }

    route("GET", "community_intel/question/{questionId}") { _, (questionId) ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val question = list("communityIntelQuestions").firstOrNull { sameId(it["questionId"], questionId) }
            ?: return@route error(404, "No such question")
        val mine = list("communityIntelAnswers")
            .filter { sameId(it["questionId"], questionId) && sameId(it["userId"], me["userId"]) }
        ok(mapOf(
            "question" to question["question"],
            "questionValueIds" to emptyList<Any>(),
            "answer" to question["answer"],
            "answerValueIds" to emptyList<Any>(),
            "sign" to question["sign"],
            "userPlanet" to null,
            "userAvatarUrl" to null,
            "userAnswers" to mine.map { mapOf("id" to it["id"], "answer" to it["answer"]) },
            "curatedAnswers" to (question["curatedAnswers"] as List<Map<String, Any?>>)
                .map { it + ("isMine" to false) },
            "curatedAnswersValueIds" to emptyList<Any>(),
            "friends" to friendsOfSign(me, question["sign"].toString())
        ))
    }

    route("POST", "community_intel/answer") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val payload = body(request) as Map<String, Any?>
        val answers = list("communityIntelAnswers")
        answers += mutableMapOf(
            "id" to answers.size + 1,
            "questionId" to (payload["questionId"] as Map<String, Any?>)["value"],
            "answer" to payload["answer"],
            "userId" to me["userId"]
        )
        ok()
    }

    route("POST", "community_intel/question") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        list("communityIntelAsked").add((body(request) as Map<String, Any?>).toMutableMap().apply { put("userId", me["userId"]) })
        ok()
    }
    route("GET", "user") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val query = request.requestUrl!!.queryParameter("username").orEmpty().lowercase()
        ok(list("users").filter { !sameId(it["userId"], me["userId"]) && it["userName"].toString().contains(query) }.map {
            val asked = list("friendships").any { pair -> sameId(pair["from"], me["userId"]) && sameId(pair["to"], it["userId"]) }
            val addedBack = list("friendships").any { pair -> sameId(pair["from"], it["userId"]) && sameId(pair["to"], me["userId"]) }
            mapOf(
                "userId" to it["userId"],
                "name" to it["userName"],
                "displayName" to it["userDisplayName"],
                "sunSign" to it["sunSign"],
                "friendStatus" to if (asked && addedBack) "Friends" else if (asked) "PendingFriends" else "NotFriends"
            )
        })
    }

    route("GET", "birthed_entity/{id}/compatibility") { _, (id) ->
        currentUser() ?: return@route error(401, "Not signed in")
        val readings = (records["compatibility"] as Map<String, Any?>?)?.get(id) ?: return@route error(404, "No compatibility for $id")
        ok(readings)
    }

    route("GET", "birthed_entity/{id}/grouped_updates_snl_v2/{date}/themes") { _, (id) ->
        currentUser() ?: return@route error(401, "Not signed in")
        val updates = (records["groupedUpdates"] as Map<String, Any?>?)?.get(id) ?: return@route error(404, "No updates for $id")
        ok(updates)
    }

    route("GET", "birthed_entity/{id}/astro_analysis_with_friends") { _, (id) ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val analysis = (records["astroAnalysis"] as Map<String, Any?>?)?.get(id) ?: return@route error(404, "No analysis for $id")
        val sunSign = list("users").firstOrNull { sameId(it["userDataBirthedEntityId"], id) }?.get("sunSign")
        val similar = friendIds(me).mapNotNull { user(it) }.filter { it["sunSign"] == sunSign && !sameId(it["userDataBirthedEntityId"], id) }
        ok(mapOf("analysis" to analysis, "similarFriends" to similar.map { friendData(me, it) }))
    }

    route("PUT", "user/current/payment/android") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        list("payments").add((body(request) as Map<String, Any?>).toMutableMap().apply { put("userId", me["userId"]) })
        ok()
    }

    route("POST", "user/current/contacts") { request, _ ->
        currentUser() ?: return@route error(401, "Not signed in")
        val numbers = body(request) as List<Any?>
        ok(numbers.mapNotNull { number ->
            list("users").firstOrNull { (it["userDataManualAuth"] as Map<String, Any?>?)?.get("phoneNumber") == number }?.let {
                number.toString() to mapOf("userId" to it["userId"], "username" to it["userName"], "displayName" to it["userDisplayName"])
            }
        }.toMap())
    }
}

/** [me] and [me]'s friends whose sun sign is [sign], as MinimalUser records. */
private fun StandInServer.friendsOfSign(me: Map<String, Any?>, sign: String) =
    (listOf(me["userId"]) + friendIds(me)).mapNotNull { user(it) }.filter { it["sunSign"] == sign }.map {
        mapOf(
            "minUserId" to it["userId"],
            "minUserBirthedEntityId" to it["userDataBirthedEntityId"],
            "minUserName" to it["userName"],
            "minUserDisplayName" to it["userDisplayName"]
        )
    }
