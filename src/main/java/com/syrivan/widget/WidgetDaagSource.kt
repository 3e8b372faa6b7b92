/*
 * Fetches today's timeline from the API, keyed by today's midnight in UTC, and returns today's
 * push notification text.
 */
package com.syrivan.widget

import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultDateProvider
import com.syrivan.utils.todayAtMidnightUtc

internal class WidgetDaagSource {
    suspend fun getDaag(): String? {
        val todayMidnightUtc = defaultDateProvider
            .offsetDateTime
            .todayAtMidnightUtc()

        // Returns null for a failed response, a missing body or today entry, or any exception,
        // which is logged first.
        return try {
            val response = defaultApi
                .getTimelineDailyCoroutine(todayMidnightUtc)

            if (response.isSuccessful) {
                response.body()?.today?.pushNotificationText
            } else {
                null
            }
        } catch (e: Exception) {
            defaultAnalytics.logUnexpectedError(
                e
            )
            null
        }
    }
}
