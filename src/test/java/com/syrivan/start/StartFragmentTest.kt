package com.syrivan.start

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.utils.toOptional
import com.syrivan.root.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class StartFragmentTest {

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
        assertTrue(defaultConfig.getFlag(RemoteConfigFlagKey.allow_fb_login_android))
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertEquals(null, activity.navController.previousBackStackEntry)
    }
}
