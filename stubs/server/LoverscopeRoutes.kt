// Loverscope's routes on the stand-in server. Subscriptions and invitations are records: one
// bought (activated) after a paid store purchase, partners invited or reset, accepting and declining.
// Each day's content comes from the data file's "loverscopeDays" (today first, then one a day
// back); the server fills in what the two partners have posted (answers, love notes) and shows
// both sides of a question once both have answered or the day is over. Cancellation feedback is
// kept too.
package com.syrivan.server

import com.syrivan.server.StandInServer.Companion.sameId
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockResponse

@Suppress("UNCHECKED_CAST")
internal fun StandInServer.loverscopeRoutes() {
    route("GET", "user/current/loverscope/v1") { _, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        subscriptionOf(me)?.let { ok(subscriptionView(it, me)) } ?: error(404, "No subscription")
    }

    route("POST", "user/current/loverscope/v1/activate") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val subscriptions = list("loverscopeSubscriptions")
        val subscription = mutableMapOf<String, Any?>(
            "subscriptionId" to (subscriptions.maxOfOrNull { (it["subscriptionId"] as Number).toLong() } ?: 0L) + 1,
            "purchaserId" to me["userId"],
            "partnerId" to (body(request) as Map<String, Any?>)["partnerId"],
            "partnerStatus" to "NotYetInvited",
            "active" to true
        )
        subscriptions += subscription
        ok(subscriptionView(subscription, me))
    }

    route("PUT", "user/current/loverscope/v1/invite") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val subscription = list("loverscopeSubscriptions")
            .firstOrNull { sameId(it["purchaserId"], me["userId"]) && it["active"] == true }
            ?: return@route error(402, "No subscription")
        val invited = user(body(request)) ?: return@route error(404, "No such user")
        subscriptionOf(invited)?.let { return@route alreadyPartnered(it, invited) }
        subscription["partnerId"] = invited["userId"]
        subscription["partnerStatus"] = "Invited"
        ok()
    }

    route("POST", "user/current/loverscope/v1/resetPartner") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val subscription = list("loverscopeSubscriptions")
            .firstOrNull { sameId(it["purchaserId"], me["userId"]) && it["active"] == true }
            ?: return@route error(402, "No subscription")
        subscription["partnerId"] = (body(request) as Map<String, Any?>)["partnerUserId"]
        subscription["partnerStatus"] = "Invited"
        ok()
    }

    route("GET", "user/current/loverscope/v1/invitations") { _, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        ok(invitationsOf(me).mapNotNull { subscription ->
            user(subscription["purchaserId"])?.let { from ->
                mapOf(
                    "profilePhotoUrl" to from["profilePhotoUrl"],
                    "username" to from["userName"],
                    "userId" to from["userId"],
                    "birthedEntityId" to from["userDataBirthedEntityId"],
                    "displayName" to from["userDisplayName"],
                    "subscriptionId" to subscription["subscriptionId"],
                    "sunSign" to from["sunSign"],
                    "moonSign" to from["moonSign"],
                    "risingSign" to from["risingSign"]
                )
            }
        })
    }

    route("PUT", "user/current/loverscope/v1/{subscriptionId}/accept") { _, (subscriptionId) ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val invitation = invitationsOf(me).firstOrNull { sameId(it["subscriptionId"], subscriptionId) }
            ?: return@route error(403, "No such invitation")
        subscriptionOf(me)?.let { return@route alreadyPartnered(it, me) }
        invitation["partnerStatus"] = "Accepted"
        ok()
    }

    route("PUT", "user/current/loverscope/v1/{subscriptionId}/decline") { _, (subscriptionId) ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val invitation = invitationsOf(me).firstOrNull { sameId(it["subscriptionId"], subscriptionId) }
            ?: return@route error(403, "No such invitation")
        invitation["partnerStatus"] = "Declined"
        ok()
    }

    route("GET", "user/current/loverscope/v1/dailyExperience") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val subscription = subscriptionOf(me) ?: return@route error(402, "No subscription")
        val date = LocalDate.parse(request.requestUrl!!.queryParameter("date"))
        val daysAgo = ChronoUnit.DAYS.between(date, LocalDate.now()).toInt()
        val day = (records["loverscopeDays"] as List<Map<String, Any?>>).getOrNull(daysAgo)
            ?: return@route error(404, "No content for $date")
        val partnerId = partnerIdOf(subscription, me)
        ok(day + ("modules" to (day["modules"] as List<Map<String, Any?>>).map { module(it, me["userId"], partnerId, daysAgo > 0) }))
    }

    route("POST", "user/current/loverscope/v1/multiple-choice") { request, _ -> post("loverscopeAnswers", body(request)) }

    route("POST", "user/current/loverscope/v1/lovenotes") { request, _ -> post("loverscopeLoveNotes", body(request)) }

    route("POST", "user/current/loverscope/v1/cancelFeedback") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        list("loverscopeCancelFeedback") += mutableMapOf("userId" to me["userId"], "reasons" to body(request))
        ok()
    }
}

/** Stores the current user's answer ({questionId, response}) under [name]; only a subscriber may answer. */
@Suppress("UNCHECKED_CAST")
private fun StandInServer.post(name: String, answer: Any?): MockResponse {
    val me = currentUser() ?: return error(401, "Not signed in")
    subscriptionOf(me) ?: return error(402, "No subscription")
    val payload = answer as Map<String, Any?>
    val answers = list(name)
    answers.removeAll { sameId(it["userId"], me["userId"]) && sameId(it["questionId"], payload["questionId"]) }
    answers += mutableMapOf("userId" to me["userId"], "questionId" to payload["questionId"], "response" to payload["response"])
    return ok()
}

/** The subscription [user] shares: the active one they bought, or one whose invitation they accepted. */
private fun StandInServer.subscriptionOf(user: Map<String, Any?>) = list("loverscopeSubscriptions").firstOrNull {
    it["active"] == true && (sameId(it["purchaserId"], user["userId"]) ||
        (sameId(it["partnerId"], user["userId"]) && it["partnerStatus"] == "Accepted"))
}

private fun StandInServer.invitationsOf(user: Map<String, Any?>) = list("loverscopeSubscriptions").filter {
    it["active"] == true && sameId(it["partnerId"], user["userId"]) && it["partnerStatus"] == "Invited"
}

private fun partnerIdOf(subscription: Map<String, Any?>, user: Map<String, Any?>) =
    if (sameId(subscription["purchaserId"], user["userId"])) subscription["partnerId"] else subscription["purchaserId"]

/** The 409 answer for [user], who already shares [subscription] with someone. */
private fun StandInServer.alreadyPartnered(subscription: Map<String, Any?>, user: Map<String, Any?>): MockResponse {
    val partner = user(partnerIdOf(subscription, user))
    val purchaser = sameId(subscription["purchaserId"], user["userId"])
    return ok(mapOf(
        "alreadyPartneredName" to (partner?.get("userDisplayName") ?: partner?.get("userName")),
        "subscriberType" to if (purchaser) "Purchaser" else "Invitee"
    )).setResponseCode(409)
}

/** [subscription] as [viewer] sees it (LoverscopeSubscription): the partner is the other side. */
private fun StandInServer.subscriptionView(subscription: Map<String, Any?>, viewer: Map<String, Any?>): Map<String, Any?> {
    val partner = user(partnerIdOf(subscription, viewer))
    return mapOf(
        "subscriptionId" to subscription["subscriptionId"],
        "partner" to mapOf(
            "displayName" to partner?.get("userDisplayName"),
            "birthedEntityId" to partner?.get("userDataBirthedEntityId"),
            "username" to partner?.get("userName"),
            "userId" to partner?.get("userId"),
            "partnerStatus" to subscription["partnerStatus"],
            "sunSign" to partner?.get("sunSign"),
            "moonSign" to partner?.get("moonSign"),
            "risingSign" to partner?.get("risingSign"),
            "profilePhotoUrl" to partner?.get("profilePhotoUrl")
        ),
        "subscriberType" to if (sameId(subscription["purchaserId"], viewer["userId"])) "Purchaser" else "Invitee",
        "active" to subscription["active"]
    )
}

/**
 * A day's module for [userId]: a question shows the user's own answer until both partners have
 * answered or the day is over, and then both answers.
 */
@Suppress("UNCHECKED_CAST")
private fun StandInServer.module(module: Map<String, Any?>, userId: Any?, partnerId: Any?, past: Boolean): Map<String, Any?> {
    val content = module["content"] as Map<String, Any?>
    fun answer(name: String, of: Any?) =
        list(name).firstOrNull { sameId(it["userId"], of) && sameId(it["questionId"], content["questionId"]) }?.get("response")
    return when (module["type"]) {
        "multipleChoice" -> {
            val mine = answer("loverscopeAnswers", userId)
            val theirs = answer("loverscopeAnswers", partnerId)
            if (past || (mine != null && theirs != null)) {
                mapOf("type" to "multipleChoiceResponse", "content" to mapOf("userResponse" to mine, "partnerResponse" to theirs))
            } else {
                mapOf("type" to "multipleChoice", "content" to content + ("selectedAnswer" to mine))
            }
        }
        "loveNote" -> {
            val mine = answer("loverscopeLoveNotes", userId)
            val theirs = answer("loverscopeLoveNotes", partnerId)
            if (past || (mine != null && theirs != null)) {
                mapOf("type" to "loveNoteResponse", "content" to mapOf("question" to content["question"], "partnerResponse" to theirs, "userResponse" to mine))
            } else {
                mapOf("type" to "loveNote", "content" to content + ("submittedNote" to mine))
            }
        }
        "loveNoteReminder" -> mapOf("type" to "loveNoteReminder", "content" to content + ("submittedNote" to answer("loverscopeLoveNotes", userId)))
        else -> module
    }
}
