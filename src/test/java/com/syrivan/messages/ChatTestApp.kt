package com.syrivan.messages

import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import com.syrivan.CostarApplication
import com.syrivan.R
import com.syrivan.defaultChatCredentialsSource
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServer
import com.syrivan.utils.toOptional
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.sendbird.android.handlers.InitResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/*
 * Starting the app for the chat tests, and acting as another chat user. The chat stand-in keeps
 * its users and channels for the whole test run, so each test gives the users chat ids of its own.
 */

/**
 * Starts the app as the data file's signed-in user (ada) after giving every user the chat id
 * "<username>-[tag]", and waits until the app has stored the chat credentials from the server.
 */
internal fun StandInServer.launchApp(tag: String): RootActivity {
    list("users").forEach { it["chatUuid"] = "${it["userName"]}-$tag" }
    defaultPreferences.userDataPreference.set(
        UserData(UserId(1), EntityId(101), "ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true).toOptional()
    )
    val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
    waitFor { runBlocking { defaultChatCredentialsSource.getInitial()!!.isActive } }
    return activity
}

/** Opens the inbox as a user does, with its tab in the bottom navigation. */
internal fun RootActivity.openInbox() {
    findViewById<View>(R.id.conversationsFragment)!!.performClick()
    ShadowLooper.idleMainLooper()
}

/** Connects the chat stand-in's process to [userId], as the app does when it connects. */
internal fun connectAs(userId: String) {
    SendBird.init("", CostarApplication.instance, false, object : InitResultHandler {
        override fun onMigrationStarted() {}
        override fun onInitFailed(e: com.sendbird.android.SendBirdException) {}
        override fun onInitSucceed() {}
    })
    SendBird.connect(userId, "") { _, _ -> }
}

/** As the chat user [sender], sends [text] in the channel with [to]; [sender] stays connected. */
internal fun sendAs(sender: String, to: String, text: String) {
    connectAs(sender)
    GroupChannel.createChannelWithUserIds(listOf(to), true) { channel, _ -> channel.sendUserMessage(text) { _, _ -> } }
}

/** Waits, letting the main thread run, until [condition] holds; it runs off the main thread. */
internal fun waitFor(condition: () -> Boolean) {
    repeat(500) {
        if (runBlocking(Dispatchers.IO) { condition() }) return
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    throw AssertionError("Timed out waiting")
}

/** Waits until a node with [text] is shown. */
internal fun ComposeTestRule.waitForText(text: String) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
