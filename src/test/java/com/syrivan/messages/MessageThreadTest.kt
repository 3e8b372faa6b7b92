/*
 * Tests the DM thread with Ben. openThread starts the app with a per-test tag, opens the inbox and
 * then navigates to messageFragment with a Friend built in place. Other chat users are played with
 * connectAs and sendAs, and channelOf reads channel state back through the SDK as a chosen user.
 * connectAs switches the SDK's connection for the whole process, and aFailedMessageCanBeResent
 * relies on this.
 */
package com.syrivan.messages

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.database.core.Friend
import com.syrivan.models.ChatId
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.server.StandInServerTest
import com.sendbird.android.GroupChannel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/**
 * The DM thread with Ben, opened over the inbox as the profile's Messages page opens it: history,
 * sending, resending, arriving messages and the birthday message.
 */
@RunWith(AndroidJUnit4::class)
class MessageThreadTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Pass null for chatUuid to model a friend without a chat user. prepopulated hands the thread
     * a preset first message.
     */
    private fun openThread(tag: String, chatUuid: ChatId? = ChatId("ben-$tag"), prepopulated: DmPrepopulatedMessage? = null) {
        val activity = server.launchApp(tag)
        activity.openInbox()
        // The chat id must follow launchApp's "<username>-<tag>" form, otherwise the thread talks
        // to a user the test never set up. The remaining fields stay null.
        val ben = Friend(UserId(2), "ben", "Ben", EntityId(102), null, chatUuid, null, null, null)
        activity.navController.navigate(R.id.messageFragment, MessageFragmentArgs(ben, null, prepopulatedMessage = prepopulated).toBundle())
        ShadowLooper.idleMainLooper()
    }

    /** The last message of the channel of [userId] and [other], as [userId] sees it. */
    private fun channelOf(userId: String, other: String): GroupChannel {
        connectAs(userId)
        var result: GroupChannel? = null
        GroupChannel.createChannelWithUserIds(listOf(other), true) { channel, _ -> result = channel }
        return result!!
    }

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    @Test
    fun threadShowsTheHistoryAndMarksItRead() {
        sendAs("ben-c4", "ada-c4", "hello ada")
        openThread("c4")
        compose.waitForText("This is the start of your messages with Ben.")
        compose.waitForText("hello ada")
        // Read as ada: zero unread messages shows that opening the thread marked Ben's message as
        // read.
        assertEquals(0, channelOf("ada-c4", "ben-c4").unreadMessageCount)
    }

    @Test
    fun aSentMessageReachesTheChatServiceAndShows() {
        openThread("c5")
        compose.waitForText("This is the start of your messages with Ben.")
        send("hi ben")
        compose.waitForText("hi ben")
        // Read from Ben's side, so the message must actually have reached the chat service, not
        // just the screen.
        assertEquals("hi ben", channelOf("ben-c5", "ada-c5").lastMessage.message)
    }

    @Test
    fun aFailedMessageCanBeResent() {
        openThread("c6")
        compose.waitForText("This is the start of your messages with Ben.")
        // While the process is connected as Ben, the app's send as ada fails and the message is
        // marked "Not sent".
        connectAs("ben-c6")
        send("are you there")
        compose.waitForText("Not sent")

        // The test reconnects as ada before tapping the failed message, so the resend can succeed
        // and the marker can clear.
        connectAs("ada-c6")
        compose.onNodeWithText("are you there").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Not sent").fetchSemanticsNodes().isEmpty() }
        assertEquals("are you there", channelOf("ben-c6", "ada-c6").lastMessage.message)
    }

    @Test
    fun aMessageFromBenArrivesInTheThread() {
        openThread("c7")
        compose.waitForText("This is the start of your messages with Ben.")
        sendAs("ben-c7", "ada-c7", "live from ben")
        compose.waitForText("live from ben")
    }

    @Test
    fun aBirthdayThreadStartsWithTheBirthdayMessage() {
        // SolarReturn preloads the birthday text into an otherwise empty thread.
        openThread("c8", prepopulated = DmPrepopulatedMessage.SolarReturn)
        compose.waitForText("Happy birthday!")
    }

    @Test
    fun aFriendWithoutAChatUserHasNoThread() {
        // With no chat id, the thread shows the unavailable text instead of a conversation.
        openThread("nochat", chatUuid = null)
        compose.waitForText("Messages with Ben are unavailable.")
    }
}
