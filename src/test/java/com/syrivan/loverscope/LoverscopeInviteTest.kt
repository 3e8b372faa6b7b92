/*
 * Answers ada's two pending invitations through the invite sheet, declining cleo's and then
 * accepting Ben's. After each answer it checks the toast; at the end it checks the statuses in the
 * server's loverscopeSubscriptions and that ada's subscription is now Ben's, number 50.
 * answerInvitation reads the invitation from the api, builds the sheet's arguments from it and
 * waits until the answer returns the app to home.
 */
package com.syrivan.loverscope

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.home.LoverscopeInviteModalBottomFragmentArgs
import com.syrivan.models.MainSigns
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Ada's two invitations, from Ben and from cleo. */
@RunWith(AndroidJUnit4::class)
class LoverscopeInviteTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens the invitation sheet for the invitation from [username] and taps [button]. */
    private fun answerInvitation(username: String, button: String): RootActivity {
        // single fails unless exactly one current invitation has this username.
        val invitation = defaultApi.getCurrentLoverscopeInvites().blockingGet().body()!!.single { it.username == username }
        val args = LoverscopeInviteModalBottomFragmentArgs(
            invitation.displayName ?: invitation.username, invitation.profilePhotoUrl, false,
            MainSigns(invitation.sunSign, invitation.moonSign, invitation.risingSign), invitation.subscriptionId, invitation.userId
        )
        val activity = launchAt(R.id.loverscopeInviteModalFragment, args.toBundle())
        compose.onNodeWithText(button).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.homeFragment }
        return activity
    }

    @Test
    fun anInvitationCanBeDeclinedAndAnotherAccepted() {
        answerInvitation("cleo", "Decline")
        assertEquals("You declined cleo's invitation.", ShadowToast.getTextOfLatestToast())
        answerInvitation("ben", "Accept")
        assertEquals("You and Ben now share Loverscope.", ShadowToast.getTextOfLatestToast())

        // Maps each row's purchaser id to its status; the map equality below requires exactly
        // purchasers 2 and 3.
        val statuses = server.list("loverscopeSubscriptions").associate { it["purchaserId"].toString().toDouble().toInt() to it["partnerStatus"] }
        assertEquals(mapOf(2 to "Accepted", 3 to "Declined"), statuses)
        assertEquals(50L, defaultApi.getLoverscopeSubscription().blockingGet().body()!!.subscriptionId.value)
    }
}
