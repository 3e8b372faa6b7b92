package com.syrivan.loverscope

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.home.timeline.LoverscopeTimelineContentState
import com.syrivan.loverscope.archive.LoverscopeArchiveFragmentArgs
import com.syrivan.loverscope.network.LoverscopeApiSource
import com.syrivan.loverscope.network.LoverscopeError
import com.syrivan.loverscope.purchase.LoverscopePurchaseFragmentArgs
import com.syrivan.models.AstroSign
import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscription
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.Partner
import com.syrivan.models.PartnerStatus
import com.syrivan.models.SubscriberType
import com.syrivan.models.UserId
import com.syrivan.networking.AsyncFetch
import com.syrivan.server.StandInServerTest
import com.syrivan.settings.SettingsFocusItem
import com.syrivan.settings.SettingsFragmentArgs
import com.syrivan.settings.tapSettingsRow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate

/** Ada, who has no Loverscope, with the store as it is here (unpaid). */
@RunWith(AndroidJUnit4::class)
class LoverscopeFlowTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Ben's subscription, claimed by ada though she never joined it. */
    private val claimed = LoverscopeSubscription(
        LoverscopeSubscriptionId(50),
        Partner("Ben", EntityId(102), "ben", UserId(2), PartnerStatus.Accepted, AstroSign.Sagittarius, AstroSign.Leo, AstroSign.Virgo, null),
        SubscriberType.Invitee,
        active = true
    )

    @Test
    fun infoLeadsToChoosingAPartnerFromFriends() {
        val activity = launchAt(R.id.loverscopeInfoFragment)
        compose.onNodeWithText("Choose your partner").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.loverscopeChoosePartnerFragment }
        // Waits for the friends list to load; cleo is then checked without waiting.
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Ben")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("cleo").assertExists()
    }

    @Test
    fun unpaidPurchaseShowsPlansAndLeavesUserUnsubscribed() {
        launchAt(R.id.loverscopePurchaseFragment, LoverscopePurchaseFragmentArgs(UserId(2), "Ben").toBundle())
        // The two plans and their prices come from the store as it is set up here.
        compose.onNodeWithText("Monthly: $9.99 a month").assertExists()
        compose.onNodeWithText("Yearly: $59.99 a year").assertExists()
        compose.onNodeWithText("Subscribe").performClick()
        // With the unpaid store, Subscribe shows the failure message instead of leaving the
        // screen.
        compose.onNodeWithText("The purchase was not completed. You are not subscribed.").assertExists()
        // A 404 from the server confirms that no subscription was created for ada.
        assertEquals(404, defaultApi.getLoverscopeSubscription().blockingGet().code())
    }

    @Test
    fun archiveIsRefusedWithoutASubscription() {
        launchAt(R.id.loverscopeArchiveFragment, LoverscopeArchiveFragmentArgs(claimed).toBundle())
        compose.waitUntil(5_000) {
            // The expected text is read from the config, so the test matches whatever generic
            // error the config holds.
            compose.onAllNodes(androidx.compose.ui.test.hasText(defaultConfig.getString(RemoteConfigKey.generic_error_android)))
                .fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun lockedContentStaysLockedWhenUnpaid() {
        val source = LoverscopeApiSource(defaultApi, defaultAnalytics)
        val today = LocalDate.now()
        assertEquals(
            AsyncFetch.Failure.ExpectedError<LoverscopeTimelineContentState, LoverscopeError>(LoverscopeError.NoSubscription),
            source.getTimelineContentForActiveSubscription(claimed, today)
        )
        assertEquals(
            AsyncFetch.Success<LoverscopeTimelineContentState, LoverscopeError>(LoverscopeTimelineContentState.Prepurchase),
            source.getTimelineContentForActiveSubscription(claimed.copy(active = false), today)
        )
    }

    /** The settings' cancellation survey; the reasons reach the server and the survey closes. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun cancellationSurveySubmitsTheReasons() {
        val activity = launchAt(R.id.settingsFragment, SettingsFragmentArgs(SettingsFocusItem.NONE).toBundle())
        // Opens the survey through the settings row with this label.
        activity.tapSettingsRow("Cancellation survey")
        waitFor { activity.findViewById<TextView>(R.id.check_option_0) != null }
        // Selects the first reason, which must be "It costs too much" for the final assertion to
        // pass.
        activity.findViewById<TextView>(R.id.check_option_0)!!.performClick()
        activity.findViewById<TextView>(R.id.button_continue)!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.settingsFragment }
        // single fails unless exactly one feedback entry reached the server.
        assertEquals(listOf("It costs too much"), server.list("loverscopeCancelFeedback").single()["reasons"])
    }
}
