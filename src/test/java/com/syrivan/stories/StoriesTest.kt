/*
 * Drives the stories screens in the test app against the test's server and checks the result in
 * the server's records, the API, the stored preferences and the local database. Each test launches
 * `RootActivity` at one destination with `launchAt`, then waits on Compose semantics nodes,
 * navigation state or `waitFor` before acting, because loading, uploads and navigation finish
 * asynchronously. `openViewer` loads the stories into the source behind the viewer and then
 * reopens the viewer, so that it starts with the stories present. `newSource` builds a separate
 * `StoryNetworkSource` for the tests that call the source directly.
 */
package com.syrivan.stories

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.defaultDatabase
import com.syrivan.defaultDispatcherSet
import com.syrivan.defaultPreferences
import com.syrivan.dialog.StoryIntroDialogFragment
import com.syrivan.home.timeline.TimelineStoryComposable
import com.syrivan.home.timeline.TimelineStoryEvent
import com.syrivan.loverscope.launchAt
import com.syrivan.loverscope.waitFor
import com.syrivan.models.MediaId
import com.syrivan.models.UserId
import com.syrivan.profile.ProfilePage
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import java.io.File

/** Stories as ada (user 1) sees them: Ben (2) and cleo (3) have stories, and so has she. */
@RunWith(AndroidJUnit4::class)
class StoriesTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aPostedStoryReachesMyStoriesAndASecondIsRefusedToday() {
        shadowOf(com.syrivan.CostarApplication.instance).grantPermissions(Manifest.permission.CAMERA)
        val activity = launchAt(R.id.createStoryFragment)
        // The destination just below the create screen in the back stack; once the post is done
        // the create screen pops itself, and the wait further down checks that the app is back
        // here.
        val under = activity.navController.previousBackStackEntry!!.destination.id
        // The day's line shows once the screen has loaded from the server, and only then is the
        // photo library button tapped.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Say the kind thing out loud today.")).fetchSemanticsNodes().isNotEmpty() }
        // Tapping the button starts an activity for a result; further down, Robolectric's record
        // of that request is answered with a 40×30 PNG written to the cache directory.
        compose.onNodeWithContentDescription(activity.getString(R.string.photo_library)).performClick()
        val photo = File(activity.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(activity.getString(R.string.post_story))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.post_story)).performClick()
        // Server records hold numbers as `Double`, so user 1 is matched as `1.0`;
        // `LocalDate.toString()` gives the ISO date, which `storyCreated` must start with.
        compose.waitUntil(5_000) { server.list("stories").any { it["userId"] == 1.0 && it["storyCreated"].toString().startsWith(LocalDate.now().toString()) } }
        // The screen closes itself once the post is done: the done state reaches the screen through
        // the main looper, and the screen recomposes on the compose rule's clock; waitForIdle runs both.
        compose.waitUntil(5_000) { compose.waitForIdle(); activity.navController.currentDestination?.id == under }

        // `body()!!` fails the test outright on an error response.
        val mine = runBlocking { defaultApi.getMyStories(LocalDate.now().toString()).body()!!.stories }
        assertTrue(mine.first().storyCreated.toLocalDate() == LocalDate.now())
        // A plain OkHttp client downloads the story's media link; a non-empty body shows the photo
        // was stored where the link points.
        val image = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(mine.first().mediaUrl).build()).execute()
        assertTrue(image.body!!.bytes().isNotEmpty())

        // Opening the create screen again on the same day must show the refusal text rather than
        // the prompt.
        activity.navController.navigate(R.id.createStoryFragment)
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Already posted today")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aFailedUploadUrlShowsTheErrorScreenAndRetryLeavesIt() {
        shadowOf(com.syrivan.CostarApplication.instance).grantPermissions(Manifest.permission.CAMERA)
        // With the signed-in id removed, the screen's request fails and the problem title shows;
        // the id is put back before tapping retry, and again in `finally`, so a failure here
        // cannot leave later tests signed out.
        val signedIn = server.records.remove("currentUserId")
        try {
            val activity = launchAt(R.id.createStoryFragment)
            val problem = activity.getString(R.string.sun_story_there_was_a_problem_title)
            compose.waitUntil(5_000) { compose.onAllNodes(hasText(problem)).fetchSemanticsNodes().isNotEmpty() }
            server.records["currentUserId"] = signedIn
            // The retry label is matched in lower case, since that is how this screen shows it.
            compose.onNodeWithText(activity.getString(R.string.message_retry).lowercase()).performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText(problem)).fetchSemanticsNodes().isEmpty() }
        } finally {
            server.records["currentUserId"] = signedIn
        }
    }

    @Test
    fun aFriendsStoriesPageOnToTheNextFriendAndAreMarkedRead() {
        // Two taps on the right half of the screen page through Ben's stories and on to cleo,
        // whose name must then show.
        val activity = openViewer(UserId(2))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Ben")).fetchSemanticsNodes().isNotEmpty() }
        compose.onRoot().performTouchInput { click(centerRight) }
        compose.onRoot().performTouchInput { click(centerRight) }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("cleo")).fetchSemanticsNodes().isNotEmpty() }

        // The seen set is filled asynchronously, so the test waits for all three media ids before
        // comparing them.
        waitFor { defaultPreferences.seenStories.get().toNullable()?.size == 3 }
        assertEquals(setOf(MediaId(501), MediaId(502), MediaId(503)), defaultPreferences.seenStories.get().toNullable())
        // The database is read on the IO dispatcher, because Room refuses queries on the main
        // thread.
        val receipts = runBlocking(Dispatchers.IO) { defaultDatabase.storyReadReceiptDao().getAll() }
        // Receipts are compared as a set of user ids, so this checks which friends have receipts,
        // not how many rows there are.
        assertEquals(setOf(UserId(2), UserId(3)), receipts.map { it.userId }.toSet())

        // ST2: SEND MESSAGE opens cleo's profile.
        compose.onNodeWithText("SEND MESSAGE").performClick()
        // cleo's `UserId` must arrive as the profile screen's "userId" argument.
        waitFor { activity.navController.currentDestination?.id == R.id.profileFragment }
        assertEquals(UserId(3), activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<UserId>("userId"))
        activity.finish()
    }

    @Test
    fun myStoryShowsWhoViewedIt() {
        // Opens the viewer on ada's own stories; the node showing "1" opens the list of viewers,
        // where Ben and his handle must appear.
        val activity = openViewer(null)
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Ben")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("@ben").assertExists()

        // ST3: a viewer's Message opens their profile, under their name and with their compatibility.
        compose.onNodeWithText("Message").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.profileFragment }
        assertEquals(UserId(2), activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<UserId>("userId"))
        // The profile is a View screen, so it is checked through view ids; the name loads
        // asynchronously.
        waitFor { activity.findViewById<TextView>(R.id.text_profile_name)?.text?.toString() == "Ben" }
        // The compatibility tab is found by its `ProfilePage` tag inside the tab strip.
        activity.findViewById<View>(R.id.profile_tabs).findViewWithTag<View>(ProfilePage.Compatibility).performClick()
        // The wait ends once the list's adapter holds five items.
        waitFor { activity.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 5 }
        activity.finish()
    }

    /** ST4: opened from home's stories row, the intro shows today's line; dismissing it records it as seen. */
    @Test
    fun introPopUpIsRecordedAsSeenWhenDismissed() {
        val activity = launchAt(R.id.startFragment)
        // The view is present once home is laid out; only then is the Compose stories row
        // searched.
        waitFor { activity.findViewById<View>(R.id.all_updates_text) != null }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Add a story")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Add a story").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Stories")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Say the kind thing out loud today.").assertExists()
        // Before dismissal the preference must still read false, so the `true` checked below can
        // only come from the dismissal.
        assertEquals(false, defaultPreferences.seenStoriesIntroPopup.get())
        // `single()` also asserts that exactly one intro dialog is attached under the nav host.
        val dialog = activity.navHost().childFragmentManager.fragments.filterIsInstance<StoryIntroDialogFragment>().single()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed()
        // Dismissal removes the fragment asynchronously; the preference is read only after it has
        // left.
        waitFor { !dialog.isAdded }
        assertEquals(true, defaultPreferences.seenStoriesIntroPopup.get())
    }

    @Test
    fun storiesRowShowsFriendsWithStoriesAndOpensThem() {
        val activity = launchAt(R.id.startFragment)
        // `loadAllStories` may return null, and `!!` fails the test in that case.
        val info = runBlocking(Dispatchers.IO) { newSource().loadAllStories() }!!
        val events = mutableListOf<TimelineStoryEvent>()
        // The activity's content is replaced by the row alone, so each tap reaches only the row
        // and each event it emits lands in `events`.
        activity.setContentView(ComposeView(activity).apply { setContent { TimelineStoryComposable(info) { events += it } } })
        compose.onNodeWithText("Ben").performClick()
        compose.onNodeWithText("Add a story").performClick()
        assertEquals(listOf(UserId(2)), events.filterIsInstance<TimelineStoryEvent.ViewStory>().map { it.userInfo.userId })
        // "Add a story" was tapped last, so the last event must be `CreateStory`.
        assertEquals(TimelineStoryEvent.CreateStory, events.last())
    }

    @Test
    fun viewsAreSentToTheServerOnce() {
        launchAt(R.id.startFragment)
        val source = newSource()
        // Reads the viewers of Ben's last story (media 502) from the server's records at each
        // call.
        fun viewers() = server.list("stories").first { it["mediaId"] == 502.0 }["viewers"] as List<*>
        val before = viewers().size
        runBlocking(Dispatchers.IO) {
            source.loadAllStories()
            source.updateStoriesForUser(UserId(2))
            // Marks Ben's last story as read, then loads everything twice more; exactly one new
            // viewer means the later loads did not send the view again.
            source.markRead(source.simpleStories[UserId(2)]!!.stories.last(), UserId(2))
            source.loadAllStories()
            source.loadAllStories()
        }
        assertEquals(before + 1, viewers().size)
    }

    /**
     * Each call builds a new source from the app's default API, dispatchers, preferences and
     * database.
     */
    private fun newSource() = StoryNetworkSource(defaultApi, defaultDispatcherSet, defaultPreferences, defaultDatabase)
}

/**
 * The cast throws if the nav host container holds something other than a `NavHostFragment`.
 */
internal fun RootActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

/**
 * Opens the story viewer at [userId] after the stories are loaded into the app's story source,
 * as the stories row does before it opens the viewer.
 */
internal fun openViewer(userId: UserId?): RootActivity {
    val activity = launchAt(R.id.viewStoryFragment, ViewStoryFragmentArgs(userId).toBundle())
    // The primary navigation fragment is the viewer that was just opened; its ViewModel exposes
    // the story source, which is loaded on the IO dispatcher.
    val fragment: Fragment = activity.navHost().childFragmentManager.primaryNavigationFragment!!
    val source = ViewModelProvider(fragment)[ViewStoryViewModel::class.java].source
    runBlocking(Dispatchers.IO) { source.loadAllStories() }
    // Pops the first viewer and opens a new one, which starts with the loaded stories.
    activity.navController.popBackStack()
    activity.navController.navigate(R.id.viewStoryFragment, ViewStoryFragmentArgs(userId).toBundle())
    // Runs the pending main-thread work, so navigation has finished when the activity is returned.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    return activity
}
