package com.syrivan.loverscope

import android.os.Bundle
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.root.RootActivity
import com.syrivan.utils.toOptional
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Starts the app signed in as the data file's user (ada) and opens [destination] with [args]. */
internal fun launchAt(destination: Int, args: Bundle? = null): RootActivity {
    defaultPreferences.userDataPreference.set(
        UserData(UserId(1), EntityId(101), "ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true).toOptional()
    )
    val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
    activity.navController.navigate(destination, args)
    ShadowLooper.idleMainLooper()
    return activity
}

/** Runs the main looper until [condition] holds, while calls to the server finish on their threads. */
internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
        ShadowLooper.idleMainLooper()
    }
}
