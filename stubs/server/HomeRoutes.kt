// Home's routes on the stand-in server: the day's timeline (with its community-intel card) and the
// New Year's Eve report. Both are content that only the real backend computes, so they come from
// the data file's "timeline" and "newYearsEve" keys, for the signed-in user; so do the user's
// year-ahead reports ("yearAhead"), the sky's weather ("weather") and a person's special friends
// of the day ("snlSpecialFriends", by birthed entity id).
package com.syrivan.server

internal fun StandInServer.homeRoutes() {
    route("GET", "user/current/timeline/v1/daily/{date}") { _, _ ->
        currentUser() ?: return@route error(401, "Not signed in")
        records["timeline"]?.let { ok(it) } ?: error(404, "No timeline")
    }

    route("GET", "user/current/timeline/v3/new_years") { _, _ ->
        currentUser() ?: return@route error(401, "Not signed in")
        records["newYearsEve"]?.let { ok(it) } ?: error(404, "No report")
    }

    route("GET", "user/current/year_ahead/v1") { _, _ ->
        currentUser() ?: return@route error(401, "Not signed in")
        ok(records["yearAhead"] ?: emptyList<Any>())
    }

    route("GET", "weather/v3") { _, _ ->
        currentUser() ?: return@route error(401, "Not signed in")
        records["weather"]?.let { ok(it) } ?: error(404, "No weather")
    }

    route("GET", "birthed_entity/{id}/snl_special_friends/{date}") { _, (id) ->
        currentUser() ?: return@route error(401, "Not signed in")
        (records["snlSpecialFriends"] as Map<*, *>?)?.get(id)?.let { ok(it) } ?: error(404, "No special friends for $id")
    }
}
