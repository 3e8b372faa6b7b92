/*
 * Tests the two ways a story leaves the story viewer: reporting a friend's story and deleting
 * one's own. Both open the viewer with `openViewer`, tap the last clickable node on screen and
 * confirm. They then check the outcome against the test's server, the stored preferences and the
 * API.
 */
package com.syrivan.stories

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.defaultPreferences
import com.syrivan.models.MediaId
import com.syrivan.models.UserId
import com.syrivan.server.StandInServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Reporting a friend's story and deleting one's own, from the story viewer. */
@RunWith(AndroidJUnit4::class)
class StoryRemovalTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aReportedStoryIsHiddenFromTheReporter() {
        // Opens on cleo's stories; after the report is confirmed, the viewer moves on to Ben.
        val activity = openViewer(UserId(3))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("cleo")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        compose.onNodeWithText(activity.getString(R.string.sun_story_report_confirm)).performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Ben")).fetchSemanticsNodes().isNotEmpty() }

        // Only media 503 may be stored as reported.
        assertEquals(listOf(MediaId(503)), defaultPreferences.reportedStories.get().toNullable())
        // Ben must be the only friend the API still returns with stories.
        val friends = runBlocking { defaultApi.getFriendsWithStories("2026-12-17").body()!!.friendsWithStories }
        assertEquals(listOf(UserId(2)), friends.map { it.friendId })
    }

    @Test
    fun aDeletedStoryLeavesTheServer() {
        // Opens ada's own stories; confirming the delete must remove media 504 from the server's
        // records, after which the API returns no stories of hers.
        val activity = openViewer(null)
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        compose.onNodeWithText(activity.getString(R.string.sun_story_delete_confirm)).performClick()
        compose.waitUntil(5_000) { server.list("stories").none { it["mediaId"] == 504.0 } }
        assertTrue(runBlocking { defaultApi.getMyStories("2026-12-17").body()!!.stories.isEmpty() })
    }
}
