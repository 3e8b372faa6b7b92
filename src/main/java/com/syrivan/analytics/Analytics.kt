package com.syrivan.analytics

import android.util.Log

/**
 * The app's analytics logger. No analytics service is reachable here, so events are written to
 * the log under the tag "Analytics".
 */
class Analytics {
    fun logEvent(event: Event) {
        Log.i(TAG, "${event.eventName} ${event.properties}")
    }

    fun logUnexpectedError(throwable: Throwable) {
        Log.e(TAG, "unexpected error", throwable)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
