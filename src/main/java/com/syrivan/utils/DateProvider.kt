/*
 * Turns OffsetDateTime values into relative text built from remotely configured templates and date
 * patterns. relativeCompare puts a date into a RelativeDateCategory measured from the current
 * time, using sameWeek for the week cases. toRelativeTime maps that category to a fixed string or
 * a formatted date. toRelativeTransitPeakTime wraps that text in future or past wording and, for
 * near days, adds a clock time from toTimeString.
 */
package com.syrivan.utils

import com.syrivan.defaultConfig
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_append_time_android
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_distant_future_peak_android
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_distant_past_peak_android
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_full_date_format
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_future_peak_android
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_past_peak_android
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_past_week_format_android
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_this_week_format
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_this_year_format
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_today_format
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_tomorrow_format
import com.syrivan.configuration.RemoteConfigKey.timeline_transit_yesterday_format
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Zeroes the time of day in the value's own offset, then withZoneSameLocal keeps the 00:00 wall
 * time but relabels it as UTC, so the instant shifts by the offset; 15:30+02:00 becomes 00:00Z,
 * two hours after 00:00+02:00.
 */
fun OffsetDateTime.todayAtMidnightUtc(): ZonedDateTime =
    this.withHour(0)
        .withMinute(0)
        .withSecond(0)
        .withNano(0)
        .toZonedDateTime()
        .withZoneSameLocal(ZoneOffset.UTC)


fun OffsetDateTime.toRelativeTime(): String {
    val now = OffsetDateTime.now()
    // The receiver is the argument here, so the category says where this date lies relative to
    // now.
    val relativeCategory = now.relativeCompare(this)
    val pattern =
        when (relativeCategory) {
            // Today, tomorrow and yesterday return their configured text as is, with no date
            // inserted.
            RelativeDateCategory.TODAY -> return defaultConfig.getString(timeline_transit_today_format)
            RelativeDateCategory.TOMORROW -> return defaultConfig.getString(timeline_transit_tomorrow_format)
            RelativeDateCategory.YESTERDAY -> return defaultConfig.getString(timeline_transit_yesterday_format)
            RelativeDateCategory.THISWEEK -> {
                defaultConfig.getString(timeline_transit_this_week_format)
            }
            RelativeDateCategory.PASTWEEK -> {
                // The date is first formatted with the this-week pattern, then that text fills the
                // past-week template.
                return defaultConfig.getStringFormat(
                    timeline_transit_past_week_format_android,
                    relativeCategory.format(
                        this,
                        defaultConfig.getString(timeline_transit_this_week_format)
                    )
                )
            }
            // These categories all show the full date pattern.
            RelativeDateCategory.THISMONTH, RelativeDateCategory.DISTANTPAST, RelativeDateCategory.AFTERTHISYEAR, RelativeDateCategory.OTHER -> {
                defaultConfig.getString(timeline_transit_full_date_format)
            }
            RelativeDateCategory.THISYEAR -> {
                defaultConfig.getString(timeline_transit_this_year_format)
            }
            else -> ""
        }
    // The configured pattern goes to DateTimeFormatter.ofPattern, which throws
    // IllegalArgumentException if the pattern text is not valid.
    return relativeCategory.format(
        this,
        pattern

    )
}

fun OffsetDateTime.toRelativeTransitPeakTime(): String {
    val now = OffsetDateTime.now()
    val relativeCategory = now.relativeCompare(this)
    // Builds the date text on its own call to now(), separate from the category computed above.
    val relativePeakTime = toRelativeTime()
    val transitTime =
        defaultConfig.getStringFormat(
            timeline_transit_append_time_android,
            this.toTimeString()
        )
    return when (relativeCategory) {
        // Near days read as upcoming and get the clock time appended after a space.
        RelativeDateCategory.TODAY,
        RelativeDateCategory.TOMORROW,
        RelativeDateCategory.THISWEEK,
        -> defaultConfig.getStringFormat(
            timeline_transit_future_peak_android,
            relativePeakTime
        ) + " " + transitTime

        // Yesterday takes the past wording but, unlike the past week, still gets the clock time.
        RelativeDateCategory.YESTERDAY -> {
            defaultConfig.getStringFormat(
                timeline_transit_past_peak_android,
                relativePeakTime
            ) + " " + transitTime
        }
        RelativeDateCategory.PASTWEEK -> defaultConfig.getStringFormat(
            timeline_transit_past_peak_android,
            relativePeakTime
        )
        RelativeDateCategory.DISTANTPAST -> defaultConfig.getStringFormat(
            timeline_transit_distant_past_peak_android,
            relativePeakTime
        )
        RelativeDateCategory.AFTERTHISYEAR,
        -> defaultConfig.getStringFormat(
            timeline_transit_distant_future_peak_android,
            relativePeakTime
        )
        // THISMONTH and THISYEAR cover both directions, so the wording depends on whether the peak
        // is still ahead of now.
        RelativeDateCategory.THISMONTH, RelativeDateCategory.THISYEAR -> {
            // An instant equal to now fails isBefore and is worded as past.
            if (now.isBefore(this)) {
                defaultConfig.getStringFormat(
                    timeline_transit_distant_future_peak_android,
                    relativePeakTime
                )
            } else defaultConfig.getStringFormat(
                timeline_transit_distant_past_peak_android,
                relativePeakTime
            )
        }

        else -> defaultConfig.getStringFormat(
            timeline_transit_distant_future_peak_android,
            relativePeakTime
        )
    }
}

fun OffsetDateTime.toTimeString(): String {
    // 12-hour clock with an AM/PM marker, so 14:05 becomes "2:05 PM"; the marker text follows the
    // default locale.
    return DateTimeFormatter.ofPattern("h:mm a").format(this)
}

fun OffsetDateTime.relativeCompare(other: OffsetDateTime): RelativeDateCategory {
    // Conditions are checked in order and the first match wins, so the day checks win over the
    // week checks and the week checks win over month and year.
    return when {
        // Each side is cut to midnight in its own offset and isEqual compares instants, so values
        // in different offsets can land on different days.
        this.truncatedTo(ChronoUnit.DAYS)
            .isEqual(other.truncatedTo(ChronoUnit.DAYS)) -> RelativeDateCategory.TODAY
        // Now's day minus one matching the other's day means the other date is yesterday.
        this.truncatedTo(ChronoUnit.DAYS)
            .minusDays(1)
            .isEqual(other.truncatedTo(ChronoUnit.DAYS)) -> RelativeDateCategory.YESTERDAY
        this.truncatedTo(ChronoUnit.DAYS)
            .plusDays(1)
            .isEqual(other.truncatedTo(ChronoUnit.DAYS)) -> RelativeDateCategory.TOMORROW
        // A date anywhere in the week before now's week counts as the past week.
        this.minusWeeks(1).sameWeek(other) -> RelativeDateCategory.PASTWEEK
        // An earlier day in the current week, other than today or yesterday, is also reported as
        // the past week.
        this.sameWeek(other) && this.isAfter(other) -> RelativeDateCategory.PASTWEEK
        this.sameWeek(other) -> RelativeDateCategory.THISWEEK
        this.year == other.year && this.monthValue == other.monthValue -> RelativeDateCategory.THISMONTH
        this.year == other.year -> RelativeDateCategory.THISYEAR
        // Any later calendar year is AFTERTHISYEAR, however near it is.
        this.year < other.year -> RelativeDateCategory.AFTERTHISYEAR
        this.isAfter(other) -> RelativeDateCategory.DISTANTPAST
        else -> RelativeDateCategory.OTHER
    }
}

fun OffsetDateTime.sameWeek(other: OffsetDateTime): Boolean {
    val thisDate = this.truncatedTo(ChronoUnit.DAYS)
    val otherDate = other.truncatedTo(ChronoUnit.DAYS)
    // && binds tighter than ||, so this reads as equal days, or same year and a day gap smaller
    // than the later date's weekday number; dates in different calendar years never share a week.
    return (thisDate.isEqual(otherDate)) || (thisDate.year == otherDate.year) &&
            if (thisDate.isAfter(otherDate)) {
                // dayOfWeek runs from Monday 1 to Sunday 7; with a Wednesday (3), a Monday two
                // days earlier gives 2 < 3 and matches, while the Sunday before gives 3 < 3 and
                // does not.
                thisDate.dayOfYear - otherDate.dayOfYear < thisDate.dayOfWeek.value
            } else {
                otherDate.dayOfYear - thisDate.dayOfYear < otherDate.dayOfWeek.value
            }
}

/** Gives the current time; replaced in tests to fix "now". */
open class DateProvider {
    /**
     * Each read produces a fresh timestamp.
     */
    open val offsetDateTime: OffsetDateTime get() = OffsetDateTime.now()
}

/** Where a date falls relative to now, as relativeCompare finds it. */
enum class RelativeDateCategory {
    TODAY, TOMORROW, YESTERDAY, THISWEEK, PASTWEEK, THISMONTH, THISYEAR, AFTERTHISYEAR, DISTANTPAST, OTHER;

    /** Formats [date] with the date [pattern]. */
    fun format(date: OffsetDateTime, pattern: String): String =
        DateTimeFormatter.ofPattern(pattern).format(date)
}
