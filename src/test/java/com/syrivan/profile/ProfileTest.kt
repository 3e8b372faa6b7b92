/*
 * Tests profile pages as ada. launchAt starts the app through startSignedIn and navigates, and
 * closeApp calls closeStarted after each test. List checks first wait for the adapter's item
 * count. They then force a measure and a tall layout so rows are bound and their texts can be read
 * by adapter position. The Messages test starts through launchApp instead, so chat credentials are
 * ready before its tab opens.
 */
package com.syrivan.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.advanced.closeStarted
import com.syrivan.advanced.startSignedIn
import com.syrivan.loverscope.waitFor
import com.syrivan.messages.launchApp
import com.syrivan.messages.waitForText
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.server.StandInServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Profiles as ada sees them: her own updates and chart, Ben's compatibility and messages. */
@RunWith(AndroidJUnit4::class)
class ProfileTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun closeApp() = closeStarted()

    /** Starts the app signed in as ada and opens [destination] with [args]. */
    private fun launchAt(destination: Int, args: Bundle? = null) =
        startSignedIn().apply { navController.navigate(destination, args); ShadowLooper.idleMainLooper() }

    /** The shown list's rows [positions], each row's view with [id]'s text. */
    private fun texts(list: RecyclerView, id: Int, positions: IntRange): List<String> {
        // The list is measured with zero specs and laid out 20000 pixels tall. This binds rows far
        // down the adapter. If a position still has no view holder, the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return positions.map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun profileShowsCompatibilityFromTheDataFile() {
        val args = ProfileFragmentArgs("Ben", EntityId(102), ProfilePage.Compatibility, "ben", UserId(2))
        val activity = launchAt(R.id.profileFragment, args.toBundle())
        assertEquals("Ben", activity.findViewById<TextView>(R.id.text_profile_name).text)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // The page has 5 items. Rows 1 to 3 hold the three compatibility readings, in this order.
        waitFor { list.adapter!!.itemCount == 5 }
        assertEquals(listOf("You light each other up.", "Moods clash at home.", "Affection takes work."), texts(list, R.id.body, 1..3))
    }

    @Test
    fun ownProfileOpensOnTheDaysUpdatesAndOffersSettings() {
        val activity = launchAt(R.id.profileFragment)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Own profile opens on updates with 9 items. Row 0's summary must end with the day's
        // highlight, and titles come in pairs at rows 3–4 and 6–7.
        waitFor { list.adapter!!.itemCount == 9 }
        assertTrue(texts(list, R.id.daily_summary_text, 0..0).single().endsWith("Power\nWork is on your side."))
        assertEquals(listOf("Power", "Work flows"), texts(list, R.id.title, 3..4))
        assertEquals(listOf("Trouble", "Love stalls"), texts(list, R.id.title, 6..7))
        activity.findViewById<View>(R.id.button_profile_settings).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.settingsFragment }
    }

    @Test
    fun chartPageShowsTheChartAndItsReadings() {
        // Passing only startingPage opens the signed-in user's own chart.
        val args = ProfileFragmentArgs(startingPage = ProfilePage.Chart)
        val list = launchAt(R.id.profileFragment, args.toBundle()).findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter!!.itemCount == 4 }
        // Row 0 shows two signs in sign_0 and sign_1, Leo then Pisces.
        assertEquals(listOf("Leo", "Pisces"), texts(list, R.id.sign_0, 0..0) + texts(list, R.id.sign_1, 0..0))
        assertEquals(listOf("Sun in Leo", "Moon in Pisces", "Venus in Cancer"), texts(list, R.id.title_text, 1..3))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun messagesPageIsTheThreadWithTheFriend() {
        // launchApp is used here so the chat credentials for "ada-profile" are active before the
        // Messages tab opens.
        val activity = server.launchApp("profile")
        val args = ProfileFragmentArgs("Ben", EntityId(102), ProfilePage.Updates, "ben", UserId(2))
        activity.navController.navigate(R.id.profileFragment, args.toBundle())
        ShadowLooper.idleMainLooper()
        // The width check below compares each tab's right edge against the width of the tab row's
        // parent.
        val tabs = activity.findViewById<ViewGroup>(R.id.profile_tabs)
        // On the default screen (320dp wide) each tab shows whole, on one line, and can be tapped.
        tabs.children.forEach { assertTrue((it as TextView).width > 0 && it.lineCount == 1 && it.right <= (tabs.parent as View).width) }
        // Tabs are found by tag, where the tag is the ProfilePage value itself.
        tabs.findViewWithTag<View>(ProfilePage.Messages).performClick()
        compose.waitForText("This is the start of your messages with Ben.")
        // The profile's app bar must be hidden while the Messages page shows.
        assertFalse(activity.binding.appBarLayout.isShown)
        // Leaving the Messages page, and coming back to the profile from another screen, shows the profile's app bar.
        activity.findViewById<View>(R.id.profile_tabs).findViewWithTag<View>(ProfilePage.Updates).performClick()
        assertTrue(activity.binding.appBarLayout.isShown)
        // Navigating away and popping back must bring the app bar back, not leave the Messages
        // page's hidden state behind.
        activity.navController.navigate(R.id.friendsFragment)
        ShadowLooper.idleMainLooper()
        activity.navController.popBackStack()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.binding.appBarLayout.isShown)
    }
}
