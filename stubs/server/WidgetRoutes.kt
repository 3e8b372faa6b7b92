// Stand-in routes for the day-at-a-glance widget: the day's timeline, whose text only the real
// backend writes, served from the data file's "timeline" record.
package com.syrivan.server

/** The daily timeline (TimelineData) for any date: the data file's "timeline" record. */
internal fun StandInServer.widgetRoutes() {
    route("GET", "user/current/timeline/v1/daily/{date}") { _, _ ->
        if (currentUser() == null) return@route error(401, "Not signed in")
        records["timeline"]?.let { ok(it) } ?: error(404, "No timeline")
    }
}
