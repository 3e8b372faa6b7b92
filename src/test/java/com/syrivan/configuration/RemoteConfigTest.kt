/*
 * Checks the defaultConfig wrapper over Firebase Remote Config: flags, advanced flags, formatted
 * strings and comma-split arrays read from the in-app defaults. It also checks that a key whose
 * stored format is invalid is formatted with the key's built-in default instead.
 */
package com.syrivan.configuration

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.defaultConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class RemoteConfigTest {

    @Test
    fun defaultsServeFlagsStringsAndArrays() {
        assertTrue(defaultConfig.getFlag(RemoteConfigFlagKey.allow_fb_login_android))
        assertFalse(defaultConfig.getFlag(RemoteConfigFlagKey.fb_addphonenumber_v2))
        assertEquals("Baseline", defaultConfig.getFlag(RemoteConfigAdvancedFlagKey.sun_stories_timeline_daag_top_module))
        // getStringFormat puts the argument into the stored format, so "yesterday" gives "Peaked
        // yesterday".
        assertEquals("Peaked yesterday", defaultConfig.getStringFormat(RemoteConfigKey.timeline_transit_past_peak_android, "yesterday"))
        // Parts are split on commas and not trimmed.
        assertEquals(listOf("Bold", " direct", " impatient"), defaultConfig.getArray(RemoteConfigKey.community_intel_aries_traits))
    }

    @Test
    fun badRemoteFormatFallsBackToTheKeysDefault() {
        // setDefaultsAsync finishes on a Task; the latch holds the test for up to five seconds
        // until the listener fires.
        val set = CountDownLatch(1)
        // %q is not a valid Java format conversion, so formatting this text with String.format
        // would throw.
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf(RemoteConfigKey.timeline_transit_past_peak_android.name to "Peaked %q"))
            .addOnCompleteListener(Runnable::run) { set.countDown() }
        set.await(5, TimeUnit.SECONDS)

        // A plain read returns the new text unchanged, %q included.
        assertEquals("Peaked %q", defaultConfig.getString(RemoteConfigKey.timeline_transit_past_peak_android))
        // Formatting falls back to the key's own default format, so "Monday" gives "Peaked
        // Monday".
        assertEquals("Peaked Monday", defaultConfig.getStringFormat(RemoteConfigKey.timeline_transit_past_peak_android, "Monday"))
    }
}
