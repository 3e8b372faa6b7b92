package com.syrivan.home

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultChatCredentialsSource
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.ProfilePhoto
import com.syrivan.models.SignedS3Url
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.profile.ProfilePage
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import com.syrivan.utils.toOptional
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A returning user (ada, setup finished) started through RootActivity, on home. */
@RunWith(AndroidJUnit4::class)
class HomeFragmentTest : StandInServerTest() {
    /**
     * An empty rule starts no activity of its own; the activities launched through Robolectric
     * provide the Compose content that the rule's finders search.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Blocks until home is the current destination, so callers can look for home's views at once;
     * if home never arrives, the test fails after waitFor's 5 seconds.
     */
    private fun startApp(): RootActivity {
        val activity = launchAsAda(Intent(ApplicationProvider.getApplicationContext(), RootActivity::class.java))
        waitFor { activity.navController.currentDestination?.id == R.id.homeFragment }
        return activity
    }

    /**
     * Runs after every test, so that each test starts from a fresh activity.
     */
    @After
    fun closeApp() = closeLaunched()

    /**
     * Collects the text of every TextView under view, depth-first in child order. For example, a
     * ViewGroup holding TextView "A" and a ViewGroup with TextView "B" yields ["A", "B"]; other
     * views add nothing. It walks the tree again on each call, so a waitFor condition sees views
     * added since the last poll.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun homeShowsTheDaysTimeline() {
        val activity = startApp()
        val root = activity.findViewById<View>(R.id.nav_host_fragment)!!
        // Home's cards arrive from the server asynchronously, so the test waits for the Today
        // header before asserting on the rest.
        waitFor { "Today" in texts(root) }
        // Checks for equality with one whole TextView's text, not a substring of it.
        assertTrue("The Moon meets your Venus: say what you like about someone out loud." in texts(root))
        // The short-term card, with its dos and don'ts.
        assertTrue(texts(root).containsAll(listOf("Say the quiet part", "Ask directly", "Sulk")))
    }

    /** H1: the weather card and the day's special friends, from the stand-in; a special friend opens their profile. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun weatherAndSpecialFriendsCardsShowTheServersAnswer() {
        val activity = startApp()
        val root = activity.findViewById<View>(R.id.nav_host_fragment)!!
        // "Learn from" only appears once the special-friends card is filled from the server's
        // answer.
        waitFor { "Learn from" in texts(root) }
        assertTrue("@ada, the Sun is in Sagittarius and the Moon in Cancer. A clear head for plain talk." in texts(root))
        assertEquals("@cleo", activity.findViewById<TextView>(R.id.text_avoid_1).text.toString())
        activity.findViewById<TextView>(R.id.text_learn_from_1).performClick()
        // findViewById returns null until the profile screen is inflated, so this waits for that
        // screen.
        waitFor { activity.findViewById<TextView>(R.id.text_profile_name) != null }
        assertEquals("Ben", activity.findViewById<TextView>(R.id.text_profile_name).text.toString())
    }

    /** The Today card shows the stored profile photo, and its updates link opens the own profile under the user's names. */
    @Test
    fun todayCardShowsTheStoredPhotoAndOpensTheOwnProfile() {
        val photo = "${server.url}photo/ada.jpg"
        // Stored before startApp so the Today item is built from this photo.
        defaultPreferences.userProfilePhotoUrlPreference.set(ProfilePhoto(SignedS3Url(photo)).toOptional())
        val activity = startApp()
        waitFor { activity.findViewById<View>(R.id.all_updates_text) != null }
        val image = activity.findViewById<ImageView>(R.id.image_user)
        // Assumes the image's grandparent is home's RecyclerView; single() fails if the adapter
        // holds no Today item or more than one.
        val today = ((image.parent.parent as RecyclerView).adapter as HomeAdapter).items.filterIsInstance<HomeListItem.Today>().single()
        assertEquals(photo, today.todaySummary.photoUrl)
        assertNotNull(image.drawable)
        // The updates link leads to the user's own profile, so the name checked next is ada's.
        activity.findViewById<TextView>(R.id.all_updates_text).performClick()
        waitFor { activity.findViewById<TextView>(R.id.text_profile_name) != null }
        assertEquals("@ada", activity.findViewById<TextView>(R.id.text_profile_name).text.toString())
    }

    /** A tall screen, so the card below the timeline is laid out. */
    @Test
    @Config(qualifiers = "h5000dp")
    fun newYearsEveCardOpensTheReport() {
        // Set before startApp so home already sees the flag on when it first builds its timeline.
        setFlag(RemoteConfigFlagKey.new_year_greeting_timeline)
        val activity = startApp()
        // The count is 0 while no node matches or no Compose hierarchy exists yet, so polling does
        // not throw.
        waitFor { compose.onAllNodesWithTextCount("See your year") > 0 }
        compose.onNodeWithText("See your year").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.newYearsEveFragment }
        compose.onNodeWithText("Your year in the stars").assertExists()
        compose.onNodeWithText("Next year opens doors you had stopped knocking on.").assertExists()
    }

    @Test
    fun yearAheadKeyDateOpensItsDetail() {
        val activity = startApp()
        // This Safe Args action starts from home, which startApp has made the current destination.
        activity.navController.navigate(HomeFragmentDirections.actionHomeFragmentToYearAheadFragment())
        waitFor { compose.onAllNodesWithTextCount("A fresh start") > 0 }
        compose.onNodeWithText("A fresh start").performClick()
        compose.onNodeWithText("Begin what you have put off.").assertExists()
        // Text shaped like "1 of 2" shows the pager's position among the key dates; the next-date
        // button moves it to 2 of 2.
        compose.onNodeWithText("1 of 2").assertExists()
        compose.onNodeWithContentDescription("Next date").performClick()
        compose.onNodeWithText("2 of 2").assertExists()
    }

    /** H7: the stories row opens a friend's stories, and the intro before the first story added. */
    @Test
    fun storiesRowOpensAFriendsStoriesAndTheIntroBeforeAdding() {
        val activity = startApp()
        waitFor { compose.onAllNodesWithTextCount("Ben") > 0 }
        compose.onNodeWithText("Ben").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.viewStoryFragment }
        // Popping the story viewer returns to home, whose stories row is composed again before the
        // next lookup.
        activity.navController.popBackStack()
        waitFor { compose.onAllNodesWithTextCount("Add a story") > 0 }
        compose.onNodeWithText("Add a story").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.storyIntroDialogFragment }
    }

    /** H3: the community-intel card's link opens its question. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun communityIntelCardOpensItsQuestion() {
        val activity = startApp()
        waitFor { activity.findViewById<TextView>(R.id.text_see_how_others) != null }
        assertEquals("What do you do when no one is watching?", activity.findViewById<TextView>(R.id.question).text.toString())
        // The link text is expected to be a Spanned with exactly one ClickableSpan; single() fails
        // otherwise.
        val link = activity.findViewById<TextView>(R.id.text_see_how_others).text as Spanned
        // Calls the span's onClick directly with a fresh View, instead of sending a touch at the
        // span's text offset.
        link.getSpans(0, link.length, ClickableSpan::class.java).single().onClick(View(activity))
        waitFor { activity.navController.currentDestination?.id == R.id.ciQuestionFragment }
    }

    /** H6, C8: today's birthdays on home; the button opens the friend's Messages page, the birthday message filled in. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun birthdayMessageOpensTheFriendsMessagesFilledIn() {
        val activity = startApp()
        // The condition also requires the chat credentials to be available, so the birthday button
        // is tapped only once getInitial returns non-null.
        waitFor { compose.onAllNodesWithTextCount("Birthday: Ben") > 0 && runBlocking { defaultChatCredentialsSource.getInitial() } != null }
        compose.onNodeWithText("Send a birthday message").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.profileFragment }
        waitFor { compose.onAllNodesWithTextCount("Happy birthday!") > 0 }
        // The page the user moves on to is the one shown, with the app bar, when they come back.
        activity.findViewById<View>(R.id.profile_tabs).findViewWithTag<View>(ProfilePage.Compatibility).performClick()
        // performClick throws while "Chaos mode" is not yet composed; runCatching turns that into
        // false, so the click is retried until it succeeds.
        waitFor { runCatching { compose.onNodeWithText("Chaos mode").performClick() }.isSuccess }
        waitFor { activity.navController.currentDestination?.id == R.id.chaosModeFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        // Runs the pending back navigation before the visibility checks.
        ShadowLooper.idleMainLooper()
        // Both the profile page and the app bar must be shown after coming back from chaos mode.
        assertTrue(activity.findViewById<View>(R.id.profile_page).isShown && activity.binding.appBarLayout.isShown)
    }

    /** Without a subscription, the Loverscope card leads to its info page. */
    @Test
    @Config(qualifiers = "h5000dp")
    fun loverscopeCardOpensItsInfoBeforeAPurchase() {
        val activity = startApp()
        // Under the unpaid store the Loverscope card offers "Learn more", which leads to the info
        // page.
        waitFor { compose.onAllNodesWithTextCount("Learn more") > 0 }
        compose.onNodeWithText("Learn more").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.loverscopeInfoFragment }
    }

    /** H5: with its flag on, the year-ahead card opens the year ahead. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun yearAheadCardOpensTheYearAhead() {
        // The year-ahead card only shows with this flag, so it is set before the app starts.
        setFlag(RemoteConfigFlagKey.show_ya_android)
        val activity = startApp()
        waitFor { compose.onAllNodesWithTextCount("See your year ahead") > 0 }
        compose.onNodeWithText("See your year ahead").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.yearAheadFragment }
    }

    /**
     * Replaces the remote-config defaults with every key's default plus this flag set to true. Map
     * + keeps the right-hand value for a repeated key, so the flag's entry overrides any earlier
     * default under the same name. setDefaultsAsync returns before the defaults apply, so the
     * method waits until defaultConfig reports the flag on.
     */
    private fun setFlag(flag: RemoteConfigFlagKey) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            RemoteConfigKey.toMap() + RemoteConfigFlagKey.toMap() + RemoteConfigAdvancedFlagKey.toMap() + mapOf(flag.name to true)
        )
        waitFor { defaultConfig.getFlag(flag) }
    }

    /**
     * Counts the nodes that have the text, treating any exception from fetchSemanticsNodes as 0 so
     * that waitFor keeps polling instead of failing.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        runCatching { onAllNodes(hasText(text)).fetchSemanticsNodes().size }.getOrDefault(0)

    companion object {
        // Holds the controller from the last launchAsAda and is null after closeLaunched; being
        // static, it outlives the test instance that set it.
        private var launched: ActivityController<RootActivity>? = null

        /** Starts the app with [intent], signed in as the data file's ada (setup finished). */
        fun launchAsAda(intent: Intent): RootActivity {
            // Stored before the activity is built so that RootActivity finds ada's data when it
            // starts.
            defaultPreferences.userDataPreference.set(
                UserData(UserId(1), EntityId(101), "ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true).toOptional()
            )
            // setup() takes the activity through create, start and resume before it is returned.
            return Robolectric.buildActivity(RootActivity::class.java, intent).setup().also { launched = it }.get()
        }

        /** Closes what launchAsAda started, so that its screens do not keep Compose busy in the next test. */
        fun closeLaunched() {
            // The safe calls make this a no-op when nothing was launched; pause, stop and destroy
            // follow the lifecycle order.
            launched?.pause()?.stop()?.destroy()
            launched = null
            // Runs the main-thread work that the teardown posted, before the next test starts.
            ShadowLooper.idleMainLooper()
        }

        /** Runs the main looper until [condition] holds, while calls to the server finish. */
        fun waitFor(condition: () -> Boolean) {
            // The 5-second deadline is measured in wall-clock time, not in looper time.
            val end = System.currentTimeMillis() + 5_000
            while (!condition()) {
                // Only checked while the condition is false, so a condition that is already true
                // returns at once; past the deadline the test fails with "timed out".
                assertTrue("timed out", System.currentTimeMillis() < end)
                // Sleeping gives the server calls on other threads time to finish.
                Thread.sleep(10)
                // Runs the main-thread tasks posted meanwhile, such as server results delivered to
                // the UI.
                ShadowLooper.idleMainLooper()
            }
        }
    }
}
