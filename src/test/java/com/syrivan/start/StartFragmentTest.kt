/*
 * Checks where RootActivity's start routing sends a signed-in user. A user with finished setup and
 * a phone number must end on home with nothing left below it. A user without a phone number, with
 * fb_addphonenumber_v2 on in the remote config defaults, must reach home with the phone number
 * bottom sheet over it. Once that sheet is put off, it must not come back when the Home tab is
 * selected again.
 */
package com.syrivan.start

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.utils.toOptional
import com.syrivan.root.RootActivity
import com.syrivan.loverscope.waitFor
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class StartFragmentTest : StandInServerTest() {

    /**
     * A returning user who finished setup is routed on from StartFragment to home, and StartFragment
     * leaves the back stack.
     */
    @Test
    fun returningUserIsRoutedToHome() {
        defaultPreferences.userDataPreference.set(
            UserData(UserId(1), EntityId(1), "ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true).toOptional()
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The test expects allow_fb_login_android to be on in the config this run starts with.
        assertTrue(defaultConfig.getFlag(RemoteConfigFlagKey.allow_fb_login_android))
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        // A null previous entry means StartFragment was removed from the back stack, not left
        // under home.
        assertEquals(null, activity.navController.previousBackStackEntry)
    }

    /** Without a phone number and with fb_addphonenumber_v2 on, the start sends cleo home, and home asks for the number in its sheet. */
    @Test
    fun userWithoutAPhoneNumberIsAskedForItOnHome() {
        // The server's current user becomes user 3, matching the stored user set next.
        server.records["currentUserId"] = 3
        defaultPreferences.userDataPreference.set(
            UserData(UserId(3), EntityId(103), "cleo", hasCompletedBirthInfoSetup = true).toOptional()
        )
        // Replaces the defaults so that Facebook login is off and the phone sheet flag is on.
        // setDefaultsAsync completes later, which is why the next line waits for the flag.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            RemoteConfigKey.toMap() + RemoteConfigFlagKey.toMap() + RemoteConfigAdvancedFlagKey.toMap() +
                mapOf(RemoteConfigFlagKey.allow_fb_login_android.name to false, RemoteConfigFlagKey.fb_addphonenumber_v2.name to true)
        )
        waitFor { defaultConfig.getFlag(RemoteConfigFlagKey.fb_addphonenumber_v2) }
        val app = Robolectric.buildActivity(RootActivity::class.java).setup()
        try {
            // The sheet must open over home, which the previous-entry check then confirms.
            waitFor { app.get().navController.currentDestination?.id == R.id.changePhoneNumberBottomSheetFragment }
            assertEquals(R.id.homeFragment, app.get().navController.previousBackStackEntry?.destination?.id)
            // Put off, the sheet is not asked again when the Home tab brings back the same home.
            app.get().navController.popBackStack()
            // Taps the Friends tab and then the Home tab, each view found by its destination id,
            // to bring home back.
            for (tab in listOf(R.id.friendsFragment, R.id.homeFragment)) app.get().findViewById<View>(tab)!!.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.homeFragment, app.get().navController.currentDestination?.id)
        } finally {
            // Closing in finally runs even when an assertion fails, so this activity's state does
            // not carry into the next test.
            app.pause().stop().destroy()
            ShadowLooper.idleMainLooper()
        }
    }
}
