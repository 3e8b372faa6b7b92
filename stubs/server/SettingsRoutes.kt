// Stand-in routes of onboarding and settings: birth info, the places search (from the data file's
// "places"), adding a phone number with an SMS code (the code is printed, as if sent), settings, and
// the profile photo (an upload address it signs, the upload, which it keeps and serves at the photo's
// address, the photo's address, removal).
package com.syrivan.server

import okhttp3.mockwebserver.MockResponse
import java.net.URLDecoder
import kotlin.random.Random

@Suppress("UNCHECKED_CAST")
internal fun StandInServer.settingsRoutes() {
    /** The codes "sent" by SMS and not yet used: phone number (as sent) to code. */
    val pendingCodes = mutableMapOf<String, Int>()
    records["smsCodes"] = pendingCodes
    /** The uploaded profile photos' bytes, by upload name. */
    val photos = mutableMapOf<String, ByteArray>()

    route("POST", "user/current/birth_info") { request, _ ->
        val user = currentUser() ?: return@route error(401, "Not signed in")
        val birthInfo = body(request) as Map<String, Any?>
        user["birthDateLocal"] = birthInfo["birthDateLocal"]
        user["birthPlace"] = birthInfo["birthPlace"]
        user["hasCompletedBirthInfoSetup"] = true
        ok(user)
    }

    route("GET", "autocomplete/{query}") { _, params ->
        val query = URLDecoder.decode(params[0], "UTF-8").trim()
        ok(mapOf("items" to list("places").filter { (it["name"] as String).contains(query, ignoreCase = true) }))
    }

    route("PUT", "user/current/manual_auth") { request, _ ->
        val user = currentUser() ?: return@route error(401, "Not signed in")
        val phone = (body(request) as Map<String, Any?>)["addNewPhoneNumber"] as String
        when {
            !Regex("\\+\\d{8,15}").matches(phone) -> error(400, "Not a phone number")
            list("users").any { it !== user && it["userDataManualAuth"]?.let { auth -> (auth as Map<String, Any?>)["phoneNumber"] } == phone } ->
                error(404, "Phone number in use")
            else -> {
                val code = Random.nextInt(100_000, 1_000_000)
                pendingCodes[phone] = code
                println("[stand-in server] SMS to $phone: your verification code is $code")
                ok(user)
            }
        }
    }

    route("POST", "user/current/verify_number") { request, _ ->
        val user = currentUser() ?: return@route error(401, "Not signed in")
        val verify = body(request) as Map<String, Any?>
        val phone = verify["phoneNumber"] as String
        val code = pendingCodes[phone]
        when {
            code == null -> error(401, "No code was sent to this number")
            (verify["code"] as Number).toInt() != code -> error(400, "Wrong code")
            else -> {
                pendingCodes.remove(phone)
                user["userDataManualAuth"] = mutableMapOf<String, Any?>("phoneNumber" to phone)
                user["hasPhoneNumber"] = true
                ok(user)
            }
        }
    }

    route("PATCH", "user/current/settings/v1") { request, _ ->
        val user = currentUser() ?: return@route error(401, "Not signed in")
        val settings = body(request) as Map<String, Any?>
        val notifications = user.getOrPut("notifications") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        settings["name"]?.let { user["userName"] = it }
        settings["displayName"]?.let { user["userDisplayName"] = it }
        (settings["birthInfo"] as Map<String, Any?>?)?.let { user["birthDateLocal"] = it["birthDateLocal"]; user["birthPlace"] = it["birthPlace"] }
        settings["publicChart"]?.let { user["allowsViewPublicChart"] = it }
        settings["houseSystem"]?.let { user["houseSystem"] = it }
        settings["addedYouNotification"]?.let { notifications["addedYou"] = it }
        settings["addedYouBackNotification"]?.let { notifications["addedYouBack"] = it }
        settings["dailyDigestNotification"]?.let { notifications["dailyDigest"] = it }
        ok(user)
    }

    route("PUT", "user/profile_photo/{source}") { _, _ ->
        val user = currentUser() ?: return@route error(401, "Not signed in")
        ok(mapOf("signedS3Url" to url + "uploads/photo-" + user["userId"].toString().toDouble().toInt() + "-" + Random.nextInt(1_000_000)))
    }

    route("PUT", "uploads/{name}") { request, params ->
        val user = list("users").firstOrNull { params[0].startsWith("photo-" + it["userId"].toString().toDouble().toInt() + "-") }
            ?: return@route error(403, "Unsigned upload")
        if (request.bodySize <= 0) return@route error(400, "Empty upload")
        photos[params[0]] = request.body.readByteArray()
        user["profilePhotoUrl"] = url + "uploads/" + params[0]
        ok()
    }

    route("GET", "uploads/{name}") { _, params ->
        val photo = photos[params[0]] ?: return@route error(404, "No photo")
        MockResponse().setResponseCode(200).addHeader("Content-Type", "image/jpeg").setBody(okio.Buffer().write(photo))
    }

    route("GET", "user/current/profile_photo_url") { _, _ ->
        val photo = currentUser()?.get("profilePhotoUrl") ?: return@route error(404, "No profile photo")
        ok(mapOf("profilePhotoSignedDownloadLink" to mapOf("signedS3Url" to photo)))
    }

    route("DELETE", "user/current/profile_photo") { _, _ ->
        val user = currentUser() ?: return@route error(401, "Not signed in")
        user.remove("profilePhotoUrl")
        ok()
    }
}
