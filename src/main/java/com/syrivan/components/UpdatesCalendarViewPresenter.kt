/*
 * Builds a five-day calendar strip around the current moment taken from the date provider: two
 * days before, today, and two days after. Today's label comes from a remote config string. The
 * other four days get the short weekday name in the default locale, in upper case. Each Day keeps
 * its full OffsetDateTime next to its display text.
 */
package com.syrivan.components

import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.utils.DateProvider
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.TextStyle
import java.util.Locale

class UpdatesCalendarViewPresenter(private val dateProvider: DateProvider,
                                   private val remoteConfig: RemoteConfig) {

    /**
     * Fields run in date order: getDays puts two days back in firstDay, today in thirdDay and two
     * days ahead in fifthDay.
     */
    data class Days(
        val firstDay: Day,
        val secondDay: Day,
        val thirdDay: Day,
        val fourthDay: Day,
        val fifthDay: Day
    )

    data class Day(
        val dayOfWeekText: String,
        val dayNumber: String,
        val time: OffsetDateTime
    )

    fun getDays(): Days {
        val todayDate = dateProvider.offsetDateTime
        /**
         * Subtracting one day twice moves back two calendar days across month ends, so March 1
         * gives February 27, or February 28 in a leap year.
         */
        val dayBeforeYesterdayDate = todayDate.minusDays(1L).minusDays(1L)
        val yesterdayDate = todayDate.minusDays(1L)
        val tomorrowDate = todayDate.plusDays(1L)
        val dayAfterTomorrowDate = todayDate.plusDays(1L).plusDays(1L)
        /**
         * Today's label is whatever text the remote key holds, not a weekday name, while its day
         * number is built the same way as the other days.
         */
        val todayDay = Day(
            remoteConfig.getString(RemoteConfigKey.updates_calendar_today_name),
            todayDate.dayOfMonth.toString().uppercase(Locale.getDefault()),
            todayDate
        )
        val dayBeforeYesterdayDay = dayBeforeYesterdayDate.toCalendarViewDay()
        val yesterdayDay = yesterdayDate.toCalendarViewDay()
        val tomorrowDay = tomorrowDate.toCalendarViewDay()
        val dayAfterTomorrowDay = dayAfterTomorrowDate.toCalendarViewDay()
        return Days(dayBeforeYesterdayDay, yesterdayDay, todayDay, tomorrowDay, dayAfterTomorrowDay)
    }

    /**
     * For a Wednesday the 7th in an English default locale this yields "WED" and "7"; upper-casing
     * the digits changes nothing.
     */
    private fun OffsetDateTime.toCalendarViewDay() = Day(
        this.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault()),
        this.dayOfMonth.toString().uppercase(Locale.getDefault()),
        this
    )
}
