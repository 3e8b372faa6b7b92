/*
 * A single test buys Loverscope with Ben after switching SubscriptionStore.purchaseAnswer to PAID.
 * It checks that the server then reports an active subscription and that the archive opens with
 * it. It also checks that LoverscopeApiSource still gives today's multiple-choice prompt and love
 * note prompt as locked, since Ben has not been invited. The @After hook sets the shared
 * purchaseAnswer back to UNPAID, which LoverscopeFlowTest's unpaid purchase relies on.
 */
package com.syrivan.loverscope

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.billing.SubscriptionStore
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.home.timeline.LoverscopeTimelineContentState
import com.syrivan.home.timeline.LoverscopeTimelineDailyContent
import com.syrivan.loverscope.archive.LoverscopeArchiveFragmentArgs
import com.syrivan.loverscope.content.MultipleChoicePromptState
import com.syrivan.loverscope.network.LoverscopeApiSource
import com.syrivan.loverscope.purchase.LoverscopePurchaseFragmentArgs
import com.syrivan.models.UserId
import com.syrivan.networking.AsyncFetch
import com.syrivan.server.StandInServerTest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDate

/** Ada buys Loverscope with Ben from a store that this test, and only it, sets to answer paid. */
@RunWith(AndroidJUnit4::class)
class LoverscopePaidTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun storeAnswersUnpaidAgain() {
        SubscriptionStore.purchaseAnswer = { SubscriptionStore.PurchaseState.UNPAID }
    }

    @Test
    fun paidPurchaseUnlocksTheArchiveWhilePromptsWaitForThePartner() {
        // Set before launching, so Subscribe gets the paid answer.
        SubscriptionStore.purchaseAnswer = { SubscriptionStore.PurchaseState.PAID }
        val activity = launchAt(R.id.loverscopePurchaseFragment, LoverscopePurchaseFragmentArgs(UserId(2), "Ben").toBundle())
        compose.onNodeWithText("Subscribe").performClick()
        // A completed purchase returns the app to home.
        waitFor { activity.navController.currentDestination?.id == R.id.homeFragment }

        val subscription = defaultApi.getLoverscopeSubscription().blockingGet().body()!!
        assertTrue(subscription.active)
        // Navigates by destination id with the subscription fetched after the purchase as the
        // archive's argument.
        activity.navController.navigate(R.id.loverscopeArchiveFragment, LoverscopeArchiveFragmentArgs(subscription).toBundle())
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Slow down before you answer.")).fetchSemanticsNodes().isNotEmpty() }

        // Ben is not invited yet, so today's questions stay locked.
        val today = LoverscopeApiSource(defaultApi, defaultAnalytics).getTimelineContentForActiveSubscription(subscription, LocalDate.now())
        // The casts throw if the result is not a success holding daily content, which fails the
        // test.
        val content = ((today as AsyncFetch.Success).value as LoverscopeTimelineContentState.DailyContent).content
        // Exactly one multiple-choice prompt must be present, and it must be locked.
        assertTrue(content.filterIsInstance<LoverscopeTimelineDailyContent.MultipleChoice>().single().state is MultipleChoicePromptState.Locked)
        assertTrue(content.filterIsInstance<LoverscopeTimelineDailyContent.LoveNotePrompt>().single().locked)
    }
}
