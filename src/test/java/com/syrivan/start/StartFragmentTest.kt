package com.syrivan.start

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class StartFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A returning user who finished setup is routed on from StartFragment; with no home or
     * phone-number destination in the graph yet, StartFragment stays and offers to try again.
     */
    @Test
    fun returningUserStartsOnStartFragment() {
        defaultPreferences.userDataPreference.set(
            UserData(UserId(1), EntityId(1), "ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true).toOptional()
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(defaultConfig.getFlag(RemoteConfigFlagKey.allow_fb_login_android))
        assertEquals(R.id.startFragment, activity.navController.currentDestination?.id)
        compose.onNodeWithText("Something went wrong. Try again.").assertIsDisplayed()
    }
}
