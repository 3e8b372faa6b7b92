/*
 * Drives the chaos-mode notes flows in Robolectric against the server that StandInServerTest
 * provides. Each test starts the app signed in and reaches screens through the activity's
 * navController. It then finds and clicks Compose nodes through the empty compose rule. Tests seed
 * or read the server's notes with server.list, and settle navigation and network work with
 * waitUntil or by idling the main looper. Only then do they check the destination, the shown text,
 * the stored notes and the latest dialog. closeApp calls closeStarted after every test.
 */
package com.syrivan.chaos

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.advanced.closeStarted
import com.syrivan.advanced.startSignedIn
import com.syrivan.advanced.waitUntil
import com.syrivan.defaultApi
import com.syrivan.defaultPreferences
import com.syrivan.models.UGCSource
import com.syrivan.models.UserId
import com.syrivan.profile.ProfilePage
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.ZonedDateTime

/** Notes: one received from a friend, and one written and dropped for a friend. */
@RunWith(AndroidJUnit4::class)
class NotesTest : StandInServerTest() {
    /**
     * createEmptyComposeRule launches no activity of its own; it finds Compose nodes in whatever
     * activity startSignedIn opens.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun closeApp() = closeStarted()

    /** Opens the note screen for a note to [friendId] and types [text] in it. */
    private fun RootActivity.writeNote(friendId: Long, text: String) {
        // Goes straight to the chaos mode screen, with input args that name the recipient by
        // UserId and give a profile source.
        navController.navigate(
            R.id.chaosModeFragment,
            bundleOf(UGCInputFragment.ARG_UGC_INPUT to UGCInputFragment.UGCInputArgs.ChaosModeArgs(UserId(friendId), UGCSource("profile")))
        )
        // Runs the pending navigation and first composition so that send finds the text field;
        // before this the node may not exist yet.
        ShadowLooper.idleMainLooper()
        send(text)
    }

    /** Types [text] in the note screen and sends it. */
    private fun send(text: String) {
        // hasSetTextAction matches any editable field, so this needs exactly one on screen; onNode
        // fails when several or none match.
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("Send").performClick()
    }

    @Test
    fun aNoteReceivedTodayOpensFromHomeAndShowsItsText() {
        // Marks the first stored note, the one whose text and sender are checked below, as
        // submitted now so it counts as received today.
        val today = ZonedDateTime.now()
        server.list("notes").first()["submittedAt"] = today.toString()
        // Started after the seeding so that home loads the changed note.
        val activity = startSignedIn()
        // performClick throws while no OPEN node is composed; runCatching turns that into a failed
        // attempt, so the click is retried until it succeeds.
        waitUntil { runCatching { compose.onNodeWithText("OPEN").performClick() }.isSuccess }
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.chaosReceivedFragment, activity.navController.currentDestination?.id)
        compose.onNodeWithText("Saw your chart today. Keep going.").assertIsDisplayed()
        compose.onNodeWithText("From Ben on", substring = true).assertIsDisplayed()
        // Once opened, the note is not offered again.
        assertTrue(runBlocking { defaultApi.getUnseenNotesForDay(today, defaultPreferences) }.isEmpty())
    }

    /** A7: the own profile's chaos row leads to the friends, and Ben's compatibility page to a note for him. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun aDroppedNoteReachesTheServer() {
        val activity = startSignedIn()
        activity.navController.navigate(R.id.profileFragment)
        // The chaos row sits on the own profile and is composed after load, so the click is
        // retried until it lands.
        waitUntil { runCatching { compose.onNodeWithText("Chaos mode: write notes for your friends").performClick() }.isSuccess }
        waitUntil { activity.navController.currentDestination?.id == R.id.friendsFragment }
        // In Robolectric a RecyclerView binds no rows until it is measured and laid out; without
        // this, findViewHolderForAdapterPosition returns null and the !! throws.
        val friends = activity.findViewById<RecyclerView>(R.id.list).apply { measure(0, 0); layout(0, 0, 1080, 3000) }
        // Position 2 must be Ben's row, because the stored note is expected to have toUserId 2.
        friends.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.friend_container).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.profileFragment }
        // The Compatibility tab is found by its tag, the ProfilePage value.
        activity.findViewById<View>(R.id.profile_tabs).findViewWithTag<View>(ProfilePage.Compatibility).performClick()
        waitUntil { runCatching { compose.onNodeWithText("Chaos mode").performClick() }.isSuccess }
        waitUntil { activity.navController.currentDestination?.id == R.id.chaosModeFragment }
        send("Nice chart")

        // Waiting for the confirmation dialog first gives the send time to finish before the
        // stored notes are read.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val note = server.list("notes").last()
        // Numbers read back from the server may be of any Number type, so they are turned into
        // Double before the compare; for example, a fromUserId of 1 becomes 1.0, while the text
        // passes through unchanged.
        assertEquals(listOf(1.0, 2.0, "Nice chart"), listOf(note["fromUserId"], note["toUserId"], note["content"]).map { (it as? Number)?.toDouble() ?: it })
        assertEquals("Your note was dropped.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aBlankNoteIsNotSent() {
        // Counts the notes first, so the check compares against the seeded count rather than a
        // fixed number.
        val notes = server.list("notes").size
        // Three spaces give a whitespace-only note for user 2.
        startSignedIn().writeNote(2, "   ")
        ShadowLooper.idleMainLooper()

        assertEquals(notes, server.list("notes").size)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aNoteTheServerRefusesIsNotDropped() {
        val activity = startSignedIn()
        // User 99 is one the server is expected to refuse notes for.
        activity.writeNote(99, "Hello")
        ShadowLooper.idleMainLooper()

        assertTrue(server.list("notes").none { it["content"] == "Hello" })
        assertNull(ShadowDialog.getLatestDialog())
        // After a refusal the note screen stays open instead of moving on.
        assertEquals(R.id.chaosModeFragment, activity.navController.currentDestination?.id)
    }
}
