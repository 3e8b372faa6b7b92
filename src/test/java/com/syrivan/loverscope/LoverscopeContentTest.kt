package com.syrivan.loverscope

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.loverscope.archive.LoverscopeArchiveFragmentArgs
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Ada, who has joined Ben's Loverscope: the day's cards, the archive and love notes. */
@RunWith(AndroidJUnit4::class)
class LoverscopeContentTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openArchive(): RootActivity {
        // Blocks on the api call; !! fails the test if the response has no body, as with a 404.
        val subscription = defaultApi.getLoverscopeSubscription().blockingGet().body()!!
        val activity = launchAt(R.id.loverscopeArchiveFragment, LoverscopeArchiveFragmentArgs(subscription).toBundle())
        // Waits until the archive's content has been loaded and composed.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Slow down before you answer.")).fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    @Test
    fun dailyCardsShowTheDataFilesModules() {
        openArchive()
        // Each text must exist somewhere in the archive's Compose tree.
        listOf("A day to go gently", "Try a slower morning", "their first words of the day", "You: Talk it out", "Ben: Take a break")
            .forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun archiveShowsYesterdayWithoutReminders() {
        openArchive()
        // These texts must not appear in the archive, including the answer reminder.
        compose.onNodeWithText("Say the small thing out loud.").assertDoesNotExist()
        compose.onNodeWithText("Remember to answer: When did you last feel close?").assertDoesNotExist()
    }

    /** Home's Loverscope card shows the day's cards; an answer picked there reaches the server. */
    @Test
    @Config(qualifiers = "h5000dp")
    fun todaysCardsOnHomeTakeAnAnswer() {
        launchAt(R.id.homeFragment)
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("A long walk")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("A long walk").performClick()
        // Waits with any() first, because the answer reaches the server asynchronously and
        // single() would fail before it arrives.
        waitFor { server.list("loverscopeAnswers").any { it["questionId"].toString().toDouble() == 101.0 } }
        assertEquals("A long walk", server.list("loverscopeAnswers").single { it["questionId"].toString().toDouble() == 101.0 }["response"])
    }

    @Test
    fun aReceivedLoveNoteIsShown() {
        val activity = openArchive()
        // Scrolls to the link first, since it can lie outside the visible part of the archive.
        compose.onNodeWithText("Read Ben's note").performScrollTo().performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.loverscopeLoveNoteFragment }
        compose.onNodeWithText("When did you last feel close?").assertExists()
        compose.onNodeWithText("On the train home, laughing at nothing.").assertExists()
    }

    /** A love note written from home's card is stored on the server, and home's card then shows it sent, without the reminder. */
    @Test
    @Config(qualifiers = "h5000dp")
    fun aLoveNoteWrittenIsStoredOnTheServer() {
        val activity = launchAt(R.id.homeFragment)
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Write a note")).fetchSemanticsNodes().isNotEmpty() }
        // The reminder shows before the note is written, and the last step checks that it is gone
        // afterwards.
        compose.onNodeWithText("Remember to answer: What did they do this week that you loved?").assertExists()
        compose.onNodeWithText("Write a note").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.loverscopeLoveNoteSubmitFragment }
        // The note field is found as the node that accepts text input.
        compose.onNode(hasSetTextAction()).performTextInput("Made me tea every morning.")
        compose.onNodeWithText("Send").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.homeFragment }
        // single fails unless exactly one stored note has question id 102.
        val note = server.list("loverscopeLoveNotes").single { it["questionId"].toString().toDouble() == 102.0 }
        assertEquals("Made me tea every morning.", note["response"])
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Your note is sent. Ben will see it once they write theirs.")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Remember to answer: What did they do this week that you loved?").assertDoesNotExist()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepareData() {
            // Ada accepted Ben's invitation before these tests.
            server.list("loverscopeSubscriptions").first { it["subscriptionId"].toString().toDouble() == 50.0 }["partnerStatus"] = "Accepted"
        }
    }
}
