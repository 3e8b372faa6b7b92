/*
 * Tests the inbox against the server's records and the chat SDK. Most tests first post messages as
 * other chat users with sendAs, then start the app with launchApp(tag), which gives every user a
 * chat id ending in that tag, and open the inbox through its bottom-navigation tab. Each assertion
 * then waits on one of three things: Compose nodes, the local database's DAOs or the server's
 * friendship list. prepareData runs once before the class and adds two users whose one-way
 * friendships show up as requests.
 */
package com.syrivan.messages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.configuration.BuildEnvironment
import com.syrivan.defaultApi
import com.syrivan.defaultChatCredentialsSource
import com.syrivan.defaultDatabase
import com.syrivan.networking.CostarApi
import com.syrivan.server.StandInServer.Companion.sameId
import com.syrivan.server.StandInServerTest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The inbox, reached through the bottom navigation: conversations, requests, live messages. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class InboxTest : StandInServerTest() {
    /**
     * An empty rule starts no activity. The tests build RootActivity themselves with Robolectric,
     * and the rule only finds and waits for Compose nodes in it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The uuid is the username joined to the launch tag, so "ada" and "c9" give "ada-c9". The
     * token must equal user 1's chatAccessToken record on the server.
     */
    @Test
    fun chatCredentialsComeFromTheServer() {
        server.launchApp("c9")
        // launchApp has already waited until these credentials are active, so getInitial returns a
        // value here and the !! holds.
        val credentials = runBlocking { defaultChatCredentialsSource.getInitial()!! }
        assertEquals("ada-c9", credentials.uuid)
        assertEquals(server.user(1)!!["chatAccessToken"], credentials.accessToken)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inboxShowsConversationsNewestFirst() {
        // Ben sends first. The sleep gives Cleo's message a later time, so her conversation counts
        // as the newer one.
        sendAs("ben-c1", "ada-c1", "hi from ben")
        Thread.sleep(5) // a later time for Cleo's message
        sendAs("cleo-c1", "ada-c1", "hi from cleo")
        val activity = server.launchApp("c1")
        // The friends tab is opened first, so the back-stack check below can show that the inbox
        // tab replaces it rather than stacking on top of it.
        activity.findViewById<View>(R.id.friendsFragment)!!.performClick()
        activity.openInbox()

        assertEquals(R.id.conversationsFragment, activity.navController.currentDestination?.id)
        // A tab pops up to home: Back from the inbox goes home, not to the friends tab.
        assertEquals(R.id.homeFragment, activity.navController.previousBackStackEntry?.destination?.id)
        compose.waitForText("hi from ben")
        // A smaller top means higher on the screen, so Cleo's newer conversation must be listed
        // above Ben's.
        assertTrue(top("hi from cleo") < top("hi from ben"))
        // An unread conversation's preview stands out in dark text.
        val screen = activity.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE); it.draw(Canvas(this)) } }
        // The view tree is drawn into a bitmap erased to white, and every pixel inside the
        // preview's window bounds is scanned. One pixel whose red channel is below 0x50 is enough
        // to count as dark text.
        val preview = compose.onNodeWithText("hi from ben", useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
        assertTrue((preview.left.toInt() until preview.right.toInt()).any { x ->
            (preview.top.toInt() until preview.bottom.toInt()).any { y -> Color.red(screen.getPixel(x, y)) < 0x50 }
        })
        // The inbox's title leaves with it: home shows the app's name again.
        assertEquals("Messages", activity.toolbarBinding.toolbarDefault.title)
        // Tapping the home tab must put the app's name back into the shared toolbar in place of
        // "Messages".
        activity.findViewById<View>(R.id.homeFragment)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.app_name), activity.toolbarBinding.toolbarDefault.title)
    }

    /**
     * First run: the inbox loads "cached hello", and the test waits until the message is stored in
     * the database. Then defaultApi is replaced by a client aimed at a local address whose calls
     * are expected to fail, and a second activity opens the inbox. It must show both the error
     * text and the stored message.
     */
    @Test
    fun cachedConversationsShowWhenTheServerIsDown() {
        sendAs("ben-cache", "ada-cache", "cached hello")
        server.launchApp("cache").openInbox()
        compose.waitForText("cached hello")
        // waitFor runs this DAO query on Dispatchers.IO while it idles the main looper, so the
        // query stays off the main thread.
        waitFor { defaultDatabase.messageDao().getAll().isNotEmpty() }

        defaultApi = CostarApi.createApi(BuildEnvironment("http://127.0.0.1:9/"), OkHttpClient())
        // A fresh activity makes the inbox load again through the replaced defaultApi instead of
        // reusing what the first activity showed.
        Robolectric.buildActivity(com.syrivan.root.RootActivity::class.java).setup().get().openInbox()
        compose.waitForText("Something went wrong. Try again.")
        compose.onAllNodesWithText("cached hello").fetchSemanticsNodes().let { assertTrue(it.isNotEmpty()) }
    }

    @Test
    fun acceptingARequestAddsTheFriendOnTheServer() {
        // Dana and Eli come from prepareData. Cleo is already a friend on the server, so she must
        // not appear among the requests.
        server.launchApp("accept").openInbox()
        compose.waitForText("@dana")
        assertTrue(compose.onAllNodesWithText("@cleo").fetchSemanticsNodes().isEmpty())
        // Only the first Accept is tapped. The check below expects a friendship from 1 to 4, so
        // Dana's request has to be the first row.
        compose.onAllNodesWithText("Accept")[0].performClick()

        compose.waitForText("Added")
        // Accepting must add the reverse friendship, from the signed-in user to Dana, to the
        // server's records.
        assertTrue(server.list("friendships").any { sameId(it["from"], 1) && sameId(it["to"], 4) })
    }

    @Test
    fun rejectingARequestAfterTheDialogRemovesIt() {
        // A long press on Eli opens the "Remove suggestion" dialog, and "Remove" confirms it.
        // Afterwards the row must be gone and no friendship may involve user 5 in either
        // direction, including Eli's own request.
        server.launchApp("reject").openInbox()
        compose.waitForText("@eli")
        compose.onNodeWithText("@eli").performTouchInput { longClick() }
        compose.onNodeWithText("Remove suggestion").assertIsDisplayed()
        compose.onNodeWithText("Remove").performClick()

        compose.waitUntil(5_000) { compose.onAllNodesWithText("@eli").fetchSemanticsNodes().isEmpty() }
        assertFalse(server.list("friendships").any { sameId(it["from"], 5) || sameId(it["to"], 5) })
    }

    @Test
    fun anArrivingMessageUpdatesTheInbox() {
        sendAs("ben-c3", "ada-c3", "first from ben")
        sendAs("cleo-c3", "ada-c3", "then cleo")
        server.launchApp("c3").openInbox()
        compose.waitForText("then cleo")
        // The test waits until both channels are stored, so the message below updates an inbox
        // that has already loaded.
        waitFor { defaultDatabase.channelDao().getAll().size == 2 }

        // Ben writes again while the inbox is open. His conversation must move above Cleo's
        // without the screen being reopened.
        sendAs("ben-c3", "ada-c3", "ben again")
        compose.waitForText("ben again")
        assertTrue(top("ben again") < top("then cleo"))
    }

    /**
     * onNodeWithText fails unless exactly one node matches, so each text passed here must be
     * unique on screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    companion object {
        /**
         * Runs once before the tests. Users 4 and 5 get birthed entity ids 104 and 105.
         */
        @BeforeClass
        @JvmStatic
        fun prepareData() {
            // Dana and Eli have added the signed-in user, who has not added them back.
            for ((id, name) in listOf(4 to "dana", 5 to "eli")) {
                server.list("users") += mutableMapOf<String, Any?>(
                    "userId" to id, "userName" to name, "userDataBirthedEntityId" to 100 + id,
                    "sunSign" to "Libra", "moonSign" to "Libra", "risingSign" to "Libra"
                )
                // Only the friendship toward user 1 is added, with no reverse. This one-sidedness
                // is what makes Dana and Eli requests.
                server.list("friendships") += mutableMapOf<String, Any?>("from" to id, "to" to 1)
            }
        }
    }
}
