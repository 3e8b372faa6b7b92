// Stand-in routes of the advanced chart, feedback and drop-a-note jobs: paid relationship readings
// and the purchases list made from them, the feedback posts, and notes dropped for friends and
// delivered to them. Readings come from the data file; feedback and notes are kept as posted.
package com.syrivan.server

import com.syrivan.server.StandInServer.Companion.sameId
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder
import java.time.OffsetDateTime

@Suppress("UNCHECKED_CAST")
internal fun StandInServer.advancedRoutes() {
    /** The signed-in user's reading of [friendId] (null: their own), manual or not. */
    fun reading(friendId: Any?, manual: Boolean): MutableMap<String, Any?>? {
        val me = currentUser() ?: return null
        return list("paidRelationshipReadings").firstOrNull {
            sameId(it["ownerUserId"], me["userId"]) &&
                (if (friendId == null) it["friendId"] == null else sameId(it["friendId"], friendId)) &&
                (it["manual"] == true) == manual
        }
    }

    fun readingRoute(path: String, manual: Boolean) = route("GET", path) { _, params ->
        currentUser() ?: return@route error(401, "Not signed in")
        reading(params.firstOrNull(), manual)?.let { ok(mapOf("paidOn" to it["paidOn"], "categoryReadings" to it["categoryReadings"])) }
            ?: error(404, "No reading")
    }
    readingRoute("user/current/paid_relationship_reading", manual = false)
    readingRoute("user/current/paid_relationship_reading/{friendId}", manual = false)
    readingRoute("user/current/paid_relationship_reading/manual/{friendId}", manual = true)

    // What the user has bought: every reading of theirs that was paid for.
    route("GET", "user/current/purchases") { _, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val paid = list("paidRelationshipReadings").filter { sameId(it["ownerUserId"], me["userId"]) && it["paidOn"] != null }
        ok(mapOf("readings" to paid.map { purchase(it) }))
    }

    /** Keeps [request]'s body in the list [name], with who sent it and the path's [params]. */
    fun keep(name: String, request: RecordedRequest, params: Map<String, Any?> = emptyMap()) =
        list(name).add(((body(request) as Map<String, Any?>) + params + ("userId" to currentUser()!!["userId"])).toMutableMap())

    route("PUT", "user/current/feedback/get_this_reading/advanced_chart") { request, _ ->
        currentUser() ?: return@route error(401, "Not signed in")
        keep("advancedChartFeedback", request)
        ok(mapOf("success" to true))
    }
    route("PUT", "birthed_entity/{id}/grouped_updates/{date}/grouped_update/{planet}/feedback") { request, params ->
        currentUser() ?: return@route error(401, "Not signed in")
        keep("feedback", request, mapOf("kind" to "GroupedUpdate", "entityId" to params[0], "date" to day(params[1]), "planet" to params[2]))
        ok()
    }
    route("POST", "user/current/feedback/{date}/snl") { request, params ->
        currentUser() ?: return@route error(401, "Not signed in")
        keep("feedback", request, mapOf("kind" to "SNL", "date" to day(params[0])))
        ok()
    }
    route("POST", "user/current/transit_feedback") { request, _ ->
        currentUser() ?: return@route error(401, "Not signed in")
        keep("feedback", request, mapOf("kind" to "Transit"))
        ok()
    }

    // A note for a friend: refused when blank or when the friend is not one.
    route("POST", "user/current/drop_a_note") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val note = body(request) as Map<String, Any?>
        val text = note["text"] as? String
        when {
            text.isNullOrBlank() -> error(400, "A note needs text")
            friendIds(me).none { sameId(it, note["friendId"]) } -> error(404, "Not a friend")
            else -> {
                val notes = list("notes")
                notes += mutableMapOf(
                    "noteId" to (notes.maxOfOrNull { (it["noteId"] as Number).toLong() } ?: 0L) + 1,
                    "fromUserId" to me["userId"],
                    "toUserId" to note["friendId"],
                    "content" to text,
                    "submittedAt" to OffsetDateTime.now().toString()
                )
                ok()
            }
        }
    }

    // The notes that friends dropped for the user on that day.
    route("GET", "user/current/drop_a_note/v1/delivered/{date}") { _, params ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        ok(list("notes")
            .filter { sameId(it["toUserId"], me["userId"]) && day(it["submittedAt"].toString()) == day(params[0]) }
            .map { note ->
                val from = user(note["fromUserId"])
                mapOf(
                    "noteId" to note["noteId"],
                    "fromUserId" to note["fromUserId"],
                    "fromUserName" to from?.get("userName"),
                    "fromDisplayName" to from?.get("userDisplayName"),
                    "content" to note["content"],
                    "submittedAt" to note["submittedAt"]
                )
            })
    }
}

/** A reading record as the purchases list names it, by the type key of its kind. */
private fun StandInServer.purchase(reading: Map<String, Any?>): Map<String, Any?> {
    val friend = user(reading["friendId"])
    return when {
        reading["friendId"] == null -> mapOf("type" to "personal-relationship-chart")
        reading["manual"] == true -> mapOf(
            "type" to "manual-friends-relationship-chart",
            "manualPersonId" to reading["friendId"],
            "manualPersonName" to reading["manualPersonName"]
        )
        else -> mapOf(
            "type" to "friends-relationship-chart",
            "friendId" to reading["friendId"],
            "username" to friend?.get("userName"),
            "displayName" to friend?.get("userDisplayName")
        )
    }
}

/** The calendar day (yyyy-MM-dd) that a date-time, as written in a path or a record, falls on. */
private fun day(dateTime: String) = URLDecoder.decode(dateTime, "UTF-8").take(10)
