/*
 * Calls the home screen's builders directly with fixed inputs and defaultConfig texts, with no
 * screen or server involved. buildHomeGreeting picks a phase of day and the user's name.
 * buildDisplayableDailySummary turns GroupedUpdates into a date label and lines that carry
 * clickable ranges.
 */
package com.syrivan.home

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.defaultConfig
import com.syrivan.models.DailySummary
import com.syrivan.models.DailySummaryLinked
import com.syrivan.models.EntityId
import com.syrivan.models.GroupedUpdate
import com.syrivan.models.GroupedUpdates
import com.syrivan.models.HumanCategory
import com.syrivan.models.Mood
import com.syrivan.models.SummaryContext
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/** The greeting's day phases and the daily summary's lines, dates and links. */
@RunWith(AndroidJUnit4::class)
class DailySummaryBuildersTest {
    private val ada = UserData(UserId(1), EntityId(101), "ada", userDisplayName = "Ada")
    private val today = LocalDateTime.of(2026, 12, 17, 9, 0)
    private val update = GroupedUpdate(HumanCategory.Work, Mood.Happy, "Work", "Busy")
    /**
     * listOf(0, 3) is the Work context's range in the summary text, which the builder turns into
     * the clickable range 0L..4L checked below.
     */
    private val updates = GroupedUpdates(
        listOf(update), "Say it plainly.",
        DailySummaryLinked(listOf(DailySummary(Mood.Happy, "Work:", "Mars lifts you.", listOf(SummaryContext(HumanCategory.Work, listOf(0, 3))))))
    )

    @Test
    fun greetingFollowsTheHourAndEarlyHoursAreEvening() {
        // 5:00 already counts as morning, and a user with no display name is greeted as @ plus the
        // username.
        assertEquals("Good morning, Ada", buildHomeGreeting(ada, LocalTime.of(5, 0), defaultConfig))
        assertEquals("Good afternoon, @bo", buildHomeGreeting(UserData(UserId(2), EntityId(2), "bo"), LocalTime.of(16, 59), defaultConfig))
        // 4:30 falls before morning starts and is greeted as evening.
        assertEquals("Good evening, Ada", buildHomeGreeting(ada, LocalTime.of(4, 30), defaultConfig))
    }

    @Test
    fun todaysSummaryPutsThePushLineFirstAndLinksItsPlanets() {
        var clicked: GroupedUpdate? = null
        // The shown date equals today, giving "today"; the first lambda receives the GroupedUpdate
        // whose planet is clicked.
        val summary = buildDisplayableDailySummary(updates, defaultConfig, ada, today, today, { clicked = it }, {})
        assertEquals("today", summary.dailyDate)
        // The push line, "Say it plainly.", comes before the summary's own line.
        assertEquals(listOf("Say it plainly.", "Mars lifts you."), summary.dailyLines.map { it.bodyText })
        // Only the summary line has a clickable range; destructuring yields the range and its
        // click action.
        val (range, onClick) = summary.dailyLines[1].clickableRange.single()
        assertEquals(0L..4L, range)
        // Invoking the action passes the Work update to the lambda, which stores it in clicked.
        onClick()
        assertEquals(update, clicked)
    }

    @Test
    fun aLaterDateAsksToCheckBackAndDatesFarOffAreBlank() {
        // Two days after today has no reading yet, so it gives a single disabled placeholder line.
        val inTwoDays = buildDisplayableDailySummary(updates, defaultConfig, ada, today.plusDays(2), today, {}, {})
        assertEquals("in two days", inTwoDays.dailyDate)
        assertEquals("Check back tomorrow", inTwoDays.dailyLines[0].bodyText)
        assertTrue(inTwoDays.dailyLines[0].showAsDisabled)
        // Three days before today gets no date label at all.
        assertEquals("", buildDisplayableDailySummary(updates, defaultConfig, ada, today.minusDays(3), today, {}, {}).dailyDate)
    }
}
