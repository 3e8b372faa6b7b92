// The stand-in backend's routes for chat and friend requests: friends' suggestions and requests,
// adding and removing a person, chat credentials, and friends' profile photos. Requests and
// friendships are the records' "friendships"; a suggestion is a one-sided one.
package com.syrivan.server

import com.syrivan.server.StandInServer.Companion.sameId
import java.util.UUID

/** Routes of the inbox (requests), the chat credentials and friends' profile photos. */
@Suppress("UNCHECKED_CAST")
internal fun StandInServer.chatRoutes() {
    // People with a one-sided friendship with the user: Added when they added the user, Requested
    // when the user added them.
    route("GET", "user/current/suggested_friends") { _, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        ok(friendIds(me).mapNotNull { id ->
            val added = friendship(id, me["userId"])
            val requested = friendship(me["userId"], id)
            val person = user(id)
            if (person == null || added == requested) null else mapOf(
                "userId" to person["userId"],
                "username" to person["userName"],
                "displayName" to person["userDisplayName"],
                "profilePhoto" to profilePhoto(person),
                "context" to if (added) "Added" else "Requested"
            )
        })
    }

    // Adds {id} to the user's people: accepts their request, or asks to add them.
    route("POST", "user/{id}/shared_with_me") { _, params ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val person = user(params[0]) ?: return@route error(404, "No user ${params[0]}")
        if (!friendship(me["userId"], person["userId"])) {
            list("friendships") += mutableMapOf<String, Any?>("from" to me["userId"], "to" to person["userId"])
        }
        ok()
    }

    // Removes {id} from the user's people, both ways: a friend, or a request that is rejected.
    route("DELETE", "user/current/shared_with_me/{id}") { _, params ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        list("friendships").removeAll {
            (sameId(it["from"], me["userId"]) && sameId(it["to"], params[0])) ||
                (sameId(it["from"], params[0]) && sameId(it["to"], me["userId"]))
        }
        ok()
    }

    // The user's chat user and access token, made on the first call and kept.
    route("POST", "user/current/chat/v1") { _, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val uuid = me.getOrPut("chatUuid") { UUID.randomUUID().toString() }
        val token = me.getOrPut("chatAccessToken") { UUID.randomUUID().toString() }
        ok(mapOf("accessToken" to token, "uuid" to uuid))
    }

    route("GET", "user/current/friend_profile_photo/{friendId}") { _, params ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val friend = friendIds(me).firstOrNull { sameId(it, params[0]) }?.let { user(it) }
        friend?.let { profilePhoto(it) }?.let { ok(it) } ?: error(404, "No photo of friend ${params[0]}")
    }

    route("GET", "user/current/friend_profile_photos") { _, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        ok(friendIds(me).mapNotNull { user(it) }.map {
            mapOf("friendId" to it["userId"], "signedS3Url" to it["profilePhotoUrl"])
        })
    }
}

/** Whether [from] has added [to]. */
private fun StandInServer.friendship(from: Any?, to: Any?) =
    list("friendships").any { sameId(it["from"], from) && sameId(it["to"], to) }

/** A user's photo as a signed download link (ProfilePhoto), or null without one. */
private fun profilePhoto(user: Map<String, Any?>) =
    user["profilePhotoUrl"]?.let { mapOf("profilePhotoSignedDownloadLink" to mapOf("signedS3Url" to "$it?signature=stand-in")) }
