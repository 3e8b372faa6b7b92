// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1
// (okhttp's MockWebServer with a Dispatcher) serving the CostarApi routes that the app's jobs
// call. It loads its records (users, friendships, birthdays, ...) from a JSON data file at start,
// keeps them in memory and changes them as the app posts. Content that only the real backend
// computes comes from the data file as it is. Starting it points the app at it through the
// "costar.api.url" system property (see configuration/BuildEnvironment).
package com.syrivan.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress

class StandInServer(data: String) {

    private val moshi = Moshi.Builder().build()
    private val json = moshi.adapter<Any>(Any::class.java)
    private val server = MockWebServer()

    /** The records, as the data file holds them: JSON objects, arrays and values. */
    @Suppress("UNCHECKED_CAST")
    val records = mutableCopy(json.fromJson(data)) as MutableMap<String, Any?>

    private val routes = mutableListOf<Route>()

    private class Route(val method: String, val path: Regex, val handle: (RecordedRequest, List<String>) -> MockResponse)

    /** Serves [handle] for [method] requests whose path matches [path] ({x} matches one segment). */
    fun route(method: String, path: String, handle: (RecordedRequest, List<String>) -> MockResponse) {
        routes += Route(method, Regex(path.trim('/').replace(Regex("\\{[^}]+\\}"), "([^/]+)")), handle)
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@StandInServer.dispatch(request)
        }
        userRoutes()
        loverscopeRoutes()
        chatRoutes()
        settingsRoutes()
        socialRoutes()
        homeRoutes()
        storyRoutes()
        advancedRoutes()
    }

    /** Starts on 127.0.0.1 at a free port and points the app at it. */
    fun start(): StandInServer {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("costar.api.url", url)
        return this
    }

    val url: String get() = server.url("/").toString()

    fun shutdown() = server.shutdown()

    private fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trim('/')
        for (route in routes) {
            if (route.method != request.method) continue
            val match = route.path.matchEntire(path) ?: continue
            return route.handle(request, match.groupValues.drop(1))
        }
        return error(404, "No route for ${request.method} /$path")
    }

    // ----- records -----

    @Suppress("UNCHECKED_CAST")
    fun list(name: String): MutableList<MutableMap<String, Any?>> =
        records.getOrPut(name) { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    fun user(userId: Any?): MutableMap<String, Any?>? = list("users").firstOrNull { sameId(it["userId"], userId) }

    /** The signed-in user: the data file's currentUserId until a sign-in changes it. */
    fun currentUser(): MutableMap<String, Any?>? = user(records["currentUserId"])

    @Suppress("UNCHECKED_CAST")
    fun body(request: RecordedRequest): Any? = json.fromJson(request.body.readUtf8())

    fun ok(body: Any? = null): MockResponse =
        MockResponse().setResponseCode(200).setBody(if (body == null) "" else json.toJson(body))
            .addHeader("Content-Type", "application/json")

    fun error(code: Int, message: String): MockResponse =
        MockResponse().setResponseCode(code).setBody(json.toJson(mapOf("error" to message)))
            .addHeader("Content-Type", "application/json")

    // ----- routes -----

    @Suppress("UNCHECKED_CAST")
    private fun userRoutes() {
        route("GET", "user/current") { _, _ -> currentUser()?.let { ok(it) } ?: error(401, "Not signed in") }

        route("POST", "user/facebook_sign_in") { request, _ ->
            val token = body(request) as Map<String, Any?>
            val account = list("users").firstOrNull { it["facebookUserId"] == token["userId"] }
            if (account == null) {
                error(404, "No account for this Facebook user")
            } else {
                records["currentUserId"] = account["userId"]
                ok(account)
            }
        }

        route("POST", "user/current/social_accounts") { request, _ ->
            val user = currentUser() ?: return@route error(401, "Not signed in")
            val accounts = user.getOrPut("socialAccounts") { mutableListOf<Any?>() } as MutableList<Any?>
            accounts += body(request)
            ok()
        }

        route("GET", "user/current/shared_with_me") { _, _ ->
            val me = currentUser() ?: return@route error(401, "Not signed in")
            ok(friendIds(me).mapNotNull { id -> user(id)?.let { friendData(me, it) } })
        }

        route("GET", "user/current/birthdays/{date}") { _, _ ->
            ok(mapOf("todaysBdays" to records["birthdays"]))
        }
    }

    /** The ids of [user]'s friends: the other side of every friendship that names them, once each. */
    fun friendIds(user: Map<String, Any?>): List<Any?> = list("friendships").mapNotNull { pair ->
        when {
            sameId(pair["from"], user["userId"]) -> pair["to"]
            sameId(pair["to"], user["userId"]) -> pair["from"]
            else -> null
        }
    }.distinct()

    /** A user as one of [me]'s friends sees them (FriendData). */
    fun friendData(me: Map<String, Any?>, friend: Map<String, Any?>): Map<String, Any?> = mapOf(
        "userId" to friend["userId"],
        "username" to friend["userName"],
        "userType" to "AppUser",
        "displayName" to friend["userDisplayName"],
        "phoneNumberHash" to (friend["phoneNumber"]?.toString()?.hashCode()?.toString() ?: ""),
        "addedBack" to list("friendships").any { sameId(it["from"], friend["userId"]) && sameId(it["to"], me["userId"]) },
        "sunSign" to friend["sunSign"],
        "risingSign" to friend["risingSign"],
        "moonSign" to friend["moonSign"],
        "dmsEnabled" to true,
        "birthedEntityId" to friend["userDataBirthedEntityId"],
        "profilePhotoUrl" to friend["profilePhotoUrl"],
        "isProfilePublic" to (friend["allowsViewPublicChart"] ?: false),
        "chatUuid" to friend["chatUuid"]
    )

    companion object {
        /** Starts a server with the records of [dataFile]. */
        fun start(dataFile: File = File("stubs/server/sample-data.json")) = StandInServer(dataFile.readText()).start()

        fun sameId(a: Any?, b: Any?) = a != null && b != null && a.toString().toDouble() == b.toString().toDouble()

        @Suppress("UNCHECKED_CAST")
        private fun mutableCopy(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k.toString() to mutableCopy(v) }
            is List<*> -> value.mapTo(mutableListOf()) { mutableCopy(it) }
            else -> value
        }
    }
}
