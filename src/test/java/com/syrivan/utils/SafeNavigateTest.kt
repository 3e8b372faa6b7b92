/*
 * Checks that `safeNavigate` leaves the app on home when it is given the start-to-home action. A
 * user who has finished birth info setup is stored before `RootActivity` is built.
 */
package com.syrivan.utils

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.root.RootActivity
import com.syrivan.start.StartFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class SafeNavigateTest {

    @Test
    fun anActionTheCurrentScreenLacksIsSkipped() {
        defaultPreferences.userDataPreference.set(
            UserData(UserId(1), EntityId(1), "ada", hasCompletedBirthInfoSetup = true).toOptional()
        )
        val navController = Robolectric.buildActivity(RootActivity::class.java).setup().get().navController

        // The call must not throw, whether or not the activity has already moved past the start
        // screen.
        navController.safeNavigate(StartFragmentDirections.actionStartFragmentToHomeFragment())

        assertEquals(R.id.homeFragment, navController.currentDestination?.id)
    }
}
