// Stand-in routes for stories: friends with stories, a user's stories, my stories and who viewed
// them, the upload URL (a presigned POST that points back at this server), the presigned POST
// itself (which keeps the image bytes), attaching the day-at-a-glance text, report, delete and
// marking stories viewed. Stories live in the data file's "stories" records; the season shown
// above the stories row is its "storySeason" record. A story's mediaUrl is a path on this server.
package com.syrivan.server

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

@Suppress("UNCHECKED_CAST")
internal fun StandInServer.storyRoutes() {
    /** The stories [me] may see of [owner]: not deleted, not reported by [me]; newest first. */
    fun storiesOf(owner: Any?, me: Map<String, Any?>) = list("stories").filter { story ->
        StandInServer.sameId(story["userId"], owner) &&
            (story["reportedBy"] as List<Any?>? ?: emptyList()).none { StandInServer.sameId(it, me["userId"]) }
    }.sortedByDescending { it["storyCreated"].toString() }

    fun viewers(story: Map<String, Any?>) = (story["viewers"] as List<Map<String, Any?>>? ?: emptyList()).mapNotNull { view ->
        val viewer = user(view["userId"]) ?: return@mapNotNull null
        mapOf(
            "friendBirthedEntityId" to viewer["userDataBirthedEntityId"],
            "friendDisplayName" to viewer["userDisplayName"],
            "friendId" to viewer["userId"],
            "friendUserName" to viewer["userName"],
            "profilePhotoUrl" to (viewer["profilePhotoUrl"] ?: ""),
            "viewedStoryAt" to view["at"],
            "viewedStoryMediaId" to story["mediaId"],
        )
    }

    fun storyJson(story: Map<String, Any?>) = mapOf(
        "mediaId" to story["mediaId"],
        "mediaUrl" to "$url${story["mediaUrl"]}",
        "storyCreated" to story["storyCreated"],
        "viewerCount" to viewers(story).size,
        "viewers" to viewers(story),
    )

    fun story(mediaId: String) = list("stories").firstOrNull { StandInServer.sameId(it["mediaId"], mediaId) }

    route("GET", "user/current/stories/v1/friends/{date}") { _, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val friends = friendIds(me).mapNotNull { id ->
            val latest = storiesOf(id, me).firstOrNull() ?: return@mapNotNull null
            val friend = user(id) ?: return@mapNotNull null
            mapOf(
                "friendId" to friend["userId"],
                "friendName" to (friend["userDisplayName"] ?: friend["userName"]),
                "profilePhotoUrl" to (friend["profilePhotoUrl"] ?: ""),
                "latestStoryCreated" to latest["storyCreated"],
            )
        }
        ok(mapOf("friendsWithStories" to friends, "season" to records["storySeason"]))
    }

    route("GET", "user/current/stories/v1/friend/{userId}/{date}") { _, params ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        ok(mapOf("stories" to storiesOf(params[0], me).map { storyJson(it) }))
    }

    route("GET", "user/current/stories/v1/mine/{date}") { _, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        ok(mapOf("stories" to storiesOf(me["userId"], me).map { storyJson(it) }, "season" to records["storySeason"]))
    }

    route("GET", "user/current/media/v1/{mediaId}/viewers") { _, params ->
        val story = story(params[0]) ?: return@route error(404, "No such story")
        ok(mapOf("storyViewers" to viewers(story)))
    }

    route("POST", "user/current/media/v1/upload_url") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val today = LocalDate.now().toString()
        if (storiesOf(me["userId"], me).any { it["storyCreated"].toString().startsWith(today) }) {
            return@route error(422, "Already posted a story today")
        }
        val mediaType = (body(request) as Map<String, Any?>)["mediaType"]
        val mediaId = ((list("stories") + list("storyUploads")).maxOfOrNull { it["mediaId"].toString().toDouble().toLong() } ?: 0L) + 1
        val key = "stories/${UUID.randomUUID()}"
        list("storyUploads") += mutableMapOf("mediaId" to mediaId, "key" to key, "userId" to me["userId"], "mediaType" to mediaType)
        val fields = listOf("x-amz-algorithm", "x-amz-credential", "x-amz-date", "x-amz-meta-uuid", "x-amz-security-token", "x-amz-server-side-encryption", "x-amz-signature")
        // The post fields are fixed values, and the upload route below never checks them. Amazon
        // S3, by contrast, verifies a presigned POST's policy and signature and rejects the upload
        // when either fails.
        ok(mapOf("mediaId" to mediaId, "uploadUrl" to "${url}upload", "postFields" to mapOf("key" to key, "policy" to "stand-in") + fields.associateWith { "stand-in" }))
    }

    route("POST", "upload") { request, _ ->
        val parts = multipartParts(request)
        val key = parts["key"]?.toString(Charsets.UTF_8) ?: return@route error(400, "No key")
        val file = parts["file"]?.takeIf { it.isNotEmpty() } ?: return@route error(400, "No file")
        // Only the key and file parts are used: any key this server has handed out is accepted,
        // with no check of the policy, signature, expiry or content type that Amazon S3 applies
        // before storing a presigned POST.
        val upload = list("storyUploads").firstOrNull { it["key"] == key } ?: return@route error(403, "Unknown key")
        upload["image"] = Base64.getEncoder().encodeToString(file)
        MockResponse().setResponseCode(204)
    }

    route("GET", "media/{mediaId}") { _, params ->
        val image = list("storyUploads").firstOrNull { StandInServer.sameId(it["mediaId"], params[0]) }?.get("image")
            ?: return@route error(404, "No image")
        MockResponse().setResponseCode(200).addHeader("Content-Type", "image/jpeg")
            .setBody(okio.Buffer().write(Base64.getDecoder().decode(image.toString())))
    }

    route("PUT", "user/current/media/v1/{mediaId}/sun_sign_url") { request, params ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val upload = list("storyUploads").firstOrNull { StandInServer.sameId(it["mediaId"], params[0]) && it["image"] != null }
            ?: return@route error(404, "Nothing uploaded for this media")
        val body = body(request) as Map<String, Any?>
        list("stories") += mutableMapOf(
            "mediaId" to upload["mediaId"],
            "userId" to me["userId"],
            "mediaType" to body["mediaType"],
            "daagText" to body["daagText"],
            "mediaUrl" to "media/${upload["mediaId"]}",
            "storyCreated" to LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME),
            "viewers" to mutableListOf<Any?>(),
            "reportedBy" to mutableListOf<Any?>(),
        )
        ok()
    }

    route("POST", "user/current/media/v1/{mediaId}/report") { _, params ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val story = story(params[0]) ?: return@route error(404, "No such story")
        (story.getOrPut("reportedBy") { mutableListOf<Any?>() } as MutableList<Any?>) += me["userId"]
        ok()
    }

    route("DELETE", "user/current/media/v1/{mediaId}") { _, params ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val story = story(params[0]) ?: return@route error(404, "No such story")
        if (!StandInServer.sameId(story["userId"], me["userId"])) return@route error(403, "Not your story")
        list("stories").remove(story)
        ok()
    }

    route("POST", "user/current/stories/v1/viewed") { request, _ ->
        val me = currentUser() ?: return@route error(401, "Not signed in")
        val mediaIds = (body(request) as Map<String, Any?>)["mediaIds"] as List<Any?>
        mediaIds.mapNotNull { story(it.toString()) }.filterNot { StandInServer.sameId(it["userId"], me["userId"]) }.forEach { story ->
            val views = story.getOrPut("viewers") { mutableListOf<Any?>() } as MutableList<Any?>
            views += mutableMapOf("userId" to me["userId"], "at" to LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME))
        }
        ok()
    }
}

/** The parts of a multipart/form-data request, by field name. */
private fun multipartParts(request: RecordedRequest): Map<String, ByteArray> {
    val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
    val bytes = request.body.readByteArray()
    val text = String(bytes, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: return@mapNotNull null
        name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }.toMap()
}
