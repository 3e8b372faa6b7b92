package com.syrivan.settings

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import com.syrivan.utils.toOptional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class ChangePhoneNumberTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var launched: ActivityController<RootActivity>
    private lateinit var activity: RootActivity

    /** Cleo has set up her birth info but has no phone number; the start sends her to add one. */
    @Before
    fun startAsCleo() {
        server.records["currentUserId"] = 3
        defaultPreferences.userDataPreference.set(
            UserData(UserId(3), EntityId(103), "cleo", hasCompletedBirthInfoSetup = true).toOptional()
        )
        phoneNumberFlagsOff()
        launched = Robolectric.buildActivity(RootActivity::class.java).setup()
        activity = launched.get()
        assertEquals(R.id.changePhoneNumberFragment, activity.navController.currentDestination?.id)
    }

    /** Closes the app, so that home, once reached, does not keep Compose busy in the next test. */
    @After
    fun closeApp() {
        launched.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun submitNumber(number: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(number)
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Send code").performClick()
    }

    @Test
    fun codeFromTheStandInVerifiesTheNumber() {
        // N1: a notification tapped before home opens its screen once home is reached.
        launched.newIntent(
            Intent(activity, RootActivity::class.java).putExtra(RootActivity.EXTRA_NOTIFICATION_INFO, """{"tag":"FriendAddedAlert"}""")
        )
        submitNumber("555 555 0199")
        waitFor { shows("Verification code") }

        compose.onNode(hasSetTextAction()).performTextInput("1")
        compose.onNodeWithText("Verify").performClick()
        waitFor { shows("That code is not valid.") }

        val code = (server.records["smsCodes"] as Map<*, *>)["+15555550199"]
        compose.onNode(hasSetTextAction()).performTextReplacement(code.toString())
        compose.onNodeWithText("Verify").performClick()
        waitFor { defaultPreferences.userDataPreference.get().toNullable()!!.hasPhoneNumber }
        assertEquals("+15555550199", defaultPreferences.userDataPreference.get().toNullable()!!.userDataManualAuth?.phoneNumber)
        // The full screen leaves for home (on the compose rule's clock), and Back does not return to it;
        // the notification's friends list opens over home.
        waitFor { compose.waitForIdle(); activity.navController.currentDestination?.id == R.id.friendsFragment }
        val backStack = activity.navController.currentBackStack.value.map { it.destination.id }
        assertEquals(listOf(R.id.nav_main, R.id.homeFragment, R.id.friendsFragment), backStack)
    }

    @Test
    fun emptyTakenAndInvalidNumbersShowTheirErrors() {
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("This field is required.").assertExists()

        submitNumber("5555550101")
        waitFor { shows("That phone number is already in use.") }
        compose.onNodeWithText("Done").performClick()

        submitNumber("123")
        waitFor { shows("That phone number is not valid.") }
    }

    @Test
    fun sheetVariantCanBePutOff() {
        activity.navController.navigate(R.id.changePhoneNumberBottomSheetFragment)
        waitFor { shows("Skip") }
        compose.onNodeWithText("Skip").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.changePhoneNumberFragment }
    }

    /** The flow's classes run on Robolectric's clock here, so the test can move time on. */
    @Test
    @Config(instrumentedPackages = ["com.syrivan.settings"])
    fun resendOpensAfterThirtySecondsAndOffersSkip() {
        submitNumber("5555550177")
        waitFor { shows("Resend code in 30 s") }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        compose.mainClock.advanceTimeBy(31_000)
        waitFor { shows("Resend code") }
        compose.onNodeWithText("Resend code").performClick()
        waitFor { shows("Skip verification") }
        // A new code is sent, and the wait for the next one starts again.
        waitFor { compose.onAllNodes(hasText("Resend code in", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
