package com.syrivan.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.root.RootActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Runs the main looper until [condition] holds, while the app's server calls run on their threads. */
fun waitFor(condition: () -> Boolean) {
    repeat(300) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("Timed out waiting")
}

/** Turns off the remote flags that let a user without a phone number go home. */
fun phoneNumberFlagsOff() {
    val set = CountDownLatch(1)
    FirebaseRemoteConfig.getInstance()
        .setDefaultsAsync(
            RemoteConfigKey.toMap() + RemoteConfigFlagKey.toMap() + RemoteConfigAdvancedFlagKey.toMap() +
                mapOf(RemoteConfigFlagKey.allow_fb_login_android.name to false, RemoteConfigFlagKey.fb_addphonenumber_v2.name to false)
        )
        .addOnCompleteListener(Runnable::run) { set.countDown() }
    set.await(5, TimeUnit.SECONDS)
}

/** The settings list's row whose title is [title], once it is laid out. */
fun RootActivity.row(title: String): View? {
    val list = findViewById<ViewGroup>(androidx.preference.R.id.recycler_view) ?: return null
    return (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { row -> row.findViewById<TextView>(android.R.id.title)?.text == title }
}

/** Taps the settings row titled [title], once the settings show it. */
fun RootActivity.tapSettingsRow(title: String) {
    waitFor { row(title) != null }
    row(title)!!.performClick()
}
