package com.syrivan.home

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.home.HomeFragmentTest.Companion.closeLaunched
import com.syrivan.home.HomeFragmentTest.Companion.launchAsAda
import com.syrivan.home.HomeFragmentTest.Companion.waitFor
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** H8: ada taps the notification of Ben's Loverscope invitation; its sheet opens on home. */
@RunWith(AndroidJUnit4::class)
class LoverscopeInviteModalTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun closeApp() = closeLaunched()

    @Test
    fun aTappedInvitationOpensItsSheetAndTheAnswerReachesTheServer() {
        // The notification extra's tag and subscriptionId 50 make RootActivity open the invite
        // sheet for Ben's subscription.
        val intent = Intent(ApplicationProvider.getApplicationContext(), RootActivity::class.java)
            .putExtra(RootActivity.EXTRA_NOTIFICATION_INFO, """{"tag":"LoverscopeInvitation","contents":{"subscriptionId":50}}""")
        val activity = launchAsAda(intent)
        waitFor { activity.navController.currentDestination?.id == R.id.loverscopeInviteModalFragment }
        compose.onNodeWithText("Accept").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.homeFragment }
        // Ids are compared as doubles because the server's rows may hold the number as an Int or
        // as a parsed Double; single fails unless exactly one row has id 50.
        assertEquals("Accepted", server.list("loverscopeSubscriptions").single { it["subscriptionId"].toString().toDouble() == 50.0 }["partnerStatus"])
    }

    /** H8, the inviting side: ada's own subscription has no partner yet; the invitation goes out from home's card, which then waits for Dora. */
    @Test
    @Config(qualifiers = "h5000dp")
    fun anInvitationSentFromTheHomeCardReachesTheServer() {
        // A mutable map, so the test reads the server's change to partnerStatus straight from this
        // object, which assumes the server updates the same map in place.
        val subscription = mutableMapOf<String, Any?>("subscriptionId" to 80, "purchaserId" to 1, "partnerId" to 6, "partnerStatus" to "NotYetInvited", "active" to true)
        // First, so that it is ada's subscription even after she accepted Ben's in the other test.
        server.list("loverscopeSubscriptions").add(0, subscription)
        try {
            val activity = launchAsAda(Intent(ApplicationProvider.getApplicationContext(), RootActivity::class.java))
            waitFor { compose.onAllNodes(hasText("Invite Dora")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Invite Dora").performClick()
            waitFor { activity.navController.currentDestination?.id == R.id.loverscopeInviteModalFragment }
            compose.onNodeWithText("Invite").performClick()
            // NotYetInvited becomes Invited once the invite call reaches the server.
            waitFor { subscription["partnerStatus"] == "Invited" }
            waitFor { compose.onAllNodes(hasText("Waiting for Dora to join")).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            // In finally, so that a failed run does not leave the extra subscription for the tests
            // that follow.
            server.list("loverscopeSubscriptions").remove(subscription)
        }
    }
}
