/*
 * Drives two feedback flows in the signed-in app and checks what reaches the server. On the
 * advanced chart promo, a face, text and Submit are entered through Compose, and one entry lands
 * in the advancedChartFeedback collection. On the web feedback screen, reached over the own
 * profile, the comment is sent when the screen is popped. After that the activity's view model
 * holds a submitted state and the profile's FeedbackView hides. The h2000dp qualifier gives a tall
 * screen.
 */
package com.syrivan.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.advanced.closeStarted
import com.syrivan.advanced.currentScreen
import com.syrivan.advanced.startSignedIn
import com.syrivan.advanced.waitUntil
import com.syrivan.components.FeedbackView
import com.syrivan.models.FeedbackMood
import com.syrivan.models.FeedbackState
import com.syrivan.models.HumanCategory
import com.syrivan.server.StandInServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.ZonedDateTime
import java.time.Duration

/** The feedback sheets: on the advanced chart's readings, and on a reading elsewhere (web feedback). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h2000dp")
class FeedbackSheetsTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun closeApp() = closeStarted()

    @Test
    fun advancedChartFeedbackReachesTheServer() {
        val activity = startSignedIn()
        activity.navController.navigate(R.id.advancedChartPromoFragment)
        // The list is read from the current screen's view, so the wait ends only once that
        // screen's list has rows.
        waitUntil { activity.currentScreen.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 0 }
        // Advances the main looper clock by 100 ms so that work posted with short delays runs
        // before the Compose nodes are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        compose.onNodeWithContentDescription("Helpful").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Spot on")
        compose.onNodeWithText("Submit").performClick()

        // Waits for both the stored entry and the return to the promo screen, so the sheet has
        // closed before the checks.
        waitUntil { server.list("advancedChartFeedback").isNotEmpty() && activity.navController.currentDestination?.id == R.id.advancedChartPromoFragment }
        val sent = server.list("advancedChartFeedback").single()
        assertEquals("Spot on", sent["text"])
        // The Helpful face is sent as the rating "Headbobble".
        assertEquals("Headbobble", sent["rating"])
    }

    /** Sent from over the own profile, whose daily summary then shows the feedback sent. */
    @Test
    fun webFeedbackIsSentWhenTheScreenCloses() {
        val activity = startSignedIn()
        activity.navController.navigate(R.id.profileFragment)
        // The profile's FeedbackView must be shown before the sheet opens, so that its hiding can
        // be seen at the end.
        waitUntil { activity.findViewById<FeedbackView>(R.id.feedback)?.visibility == View.VISIBLE }
        val args = WebFeedbackFragmentArgs(
            FeedbackType.GroupedUpdate, FeedbackMood.Negative, entityId = 101,
            date = ZonedDateTime.parse("2024-03-22T00:00Z"), planet = HumanCategory.Work
        )
        activity.navController.navigate(R.id.webFeedbackFragment, args.toBundle())
        ShadowLooper.idleMainLooper()
        // The comment is set straight on the EditText; no send button is pressed.
        activity.currentScreen.requireView().requireViewById<EditText>(R.id.edit_feedback).setText("Too gloomy")
        // Popping the screen is what sends the feedback.
        activity.navController.popBackStack()
        ShadowLooper.idleMainLooper()

        // single() also requires exactly one entry.
        val sent = server.list("feedback").single()
        // Every field is stored as a string, and the date keeps only the day: 2024-03-22T00:00Z
        // becomes "2024-03-22".
        assertEquals(listOf("GroupedUpdate", "101", "2024-03-22", "Work", "Negative", "Too gloomy"),
            listOf(sent["kind"], sent["entityId"], sent["date"], sent["planet"], sent["mood"], sent["comment"]))
        // The view model keeps the mood and comment with submitted set, and the profile's
        // FeedbackView follows that by hiding.
        assertEquals(FeedbackState(FeedbackMood.Negative, "Too gloomy", submitted = true), activity.viewModel.displayUserFeedback.value)
        waitUntil { activity.findViewById<FeedbackView>(R.id.feedback)?.visibility == View.GONE }
    }
}
