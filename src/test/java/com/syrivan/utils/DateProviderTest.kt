/*
 * Checks the date extensions: how near days read as words, how dates are sorted into
 * `RelativeDateCategory` against a fixed time, the time format, and the conversion to midnight
 * UTC.
 */
package com.syrivan.utils

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

@RunWith(AndroidJUnit4::class)
class DateProviderTest {

    /**
     * A fixed afternoon time in UTC, so the category results and the time string do not depend on
     * the clock.
     */
    private val thursday = OffsetDateTime.of(2026, 12, 17, 15, 5, 0, 0, ZoneOffset.UTC)

    @Test
    fun nearDaysReadAsWordsWithTheirPeakTime() {
        // The word results are relative to the current day, so this test uses the real clock.
        val now = OffsetDateTime.now()
        assertEquals("today", now.toRelativeTime())
        assertEquals("tomorrow", now.plusDays(1).toRelativeTime())
        assertEquals("yesterday", now.minusDays(1).toRelativeTime())
        val tomorrow = now.plusDays(1)
        assertEquals("Peaks tomorrow at ${tomorrow.toTimeString()}", tomorrow.toRelativeTransitPeakTime())
    }

    @Test
    fun relativeCompareSortsDatesIntoCategories() {
        // Three days back is the past week, two days on is this week and twelve days on is this
        // month.
        assertEquals(RelativeDateCategory.PASTWEEK, thursday.relativeCompare(thursday.minusDays(3)))
        assertEquals(RelativeDateCategory.THISWEEK, thursday.relativeCompare(thursday.plusDays(2)))
        assertEquals(RelativeDateCategory.THISMONTH, thursday.relativeCompare(thursday.plusDays(12)))
        // The same month of another year is not this month.
        assertEquals(RelativeDateCategory.DISTANTPAST, thursday.relativeCompare(thursday.minusYears(1)))
        assertEquals(RelativeDateCategory.AFTERTHISYEAR, thursday.relativeCompare(thursday.plusYears(1).plusMonths(1)))
        // `toTimeString` uses a 12-hour clock with AM/PM.
        assertEquals("3:05 PM", thursday.toTimeString())
    }

    @Test
    fun midnightUtcKeepsTheLocalDateAndDropsTheTime() {
        // The nanoseconds and the time of day are dropped; the date stays and the offset becomes
        // UTC.
        val midnight = thursday.withNano(123).todayAtMidnightUtc()
        assertEquals("2026-12-17T00:00Z", midnight.toString())
    }
}
