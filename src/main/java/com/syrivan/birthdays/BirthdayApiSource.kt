/*
 * Fetches today's birthdays from the API and turns them into a loaded timeline state wrapped in
 * AsyncFetch. getBirthdayContent builds a date string, calls api.getBirthdays, and maps each entry
 * into BirthdayContent. A non-200 code or a missing body becomes UnexpectedError, and the chain
 * ends with logAndReturnUnexpectedError.
 */
package com.syrivan.birthdays

import com.syrivan.analytics.Analytics
import com.syrivan.networking.AsyncFetch
import com.syrivan.networking.CostarApi
import com.syrivan.networking.logAndReturnUnexpectedError

import io.reactivex.Single

import org.threeten.bp.LocalDateTime

class BirthdayApiSource(
    val api: CostarApi, val analytics: Analytics
) : BirthdayNetworkSource {

    override fun getBirthdayContent(): Single<AsyncFetch<BirthdayTimelineContentState, Throwable>> {
        // Uses the device's current local date-time, so the day requested follows the system time
        // zone.
        val now = LocalDateTime.now()
        // Month and day are zero-padded by hand, so month 3 and day 5 give "-03-05" while month 11
        // stays "-11"; the year is not padded.
        val dateString =
            "${now.year}-${if (now.monthValue < 10) "0" else ""}${now.monthValue}-${if (now.dayOfMonth < 10) "0" else ""}${now.dayOfMonth}"
        return api.getBirthdays(dateString).map<AsyncFetch<BirthdayTimelineContentState, Throwable>> { response ->
            if (response.code() != 200) return@map AsyncFetch.Failure.UnexpectedError()
            response.body()?.let { birthdayResponse ->
                AsyncFetch.Success(
                    BirthdayTimelineContentState.Loaded(
                        birthdayResponse.todaysBdays.map { birthdayInfo ->
                            BirthdayContent(
                                summary = birthdayInfo.summary,
                                valueIds = birthdayInfo.valueIds,
                                userName = birthdayInfo.username,
                                userId = birthdayInfo.userId,
                                birthdayEntityId = birthdayInfo.birthedEntityId,
                                displayName = birthdayInfo.displayName,
                                profilePhotoUrl = null
                            )
                        }
                    )
                )
            } ?: AsyncFetch.Failure.UnexpectedError()
        }.logAndReturnUnexpectedError()
    }
}
