package com.syrivan.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServer
import com.syrivan.utils.toOptional
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h2000dp")
class SettingsTest {

    /** Switching the public chart off reaches the server and the stored user; a notification switch is kept on the device. */
    @Test
    fun togglesAreSaved() {
        val activity = openSettings()

        activity.row("Public chart")!!.performClick()
        waitFor { defaultPreferences.userDataPreference.get().toNullable()!!.allowsViewPublicChart == false }
        assertEquals(false, server.currentUser()!!["allowsViewPublicChart"])

        activity.row("Daily digest")!!.performClick()
        assertEquals(false, defaultPreferences.userDataPreference.get().toNullable()!!.notifications.dailyDigest)
    }

    /** A photo from the gallery becomes the profile photo, on the server and on the device; remove takes it away. */
    @Test
    fun profilePhotoFromTheGalleryAndRemoved() {
        val activity = openSettings()
        activity.row("Profile photo")!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_gallery) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_gallery)!!.performClick()
        val image = Uri.parse("content://gallery/1")
        shadowOf(activity.contentResolver).registerInputStream(image, ByteArrayInputStream(ByteArray(64)))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        waitFor { defaultPreferences.userProfilePhotoUrlPreference.get().toNullable() != null }
        assertEquals(server.currentUser()!!["profilePhotoUrl"], defaultPreferences.userProfilePhotoUrlPreference.get().toNullable()!!.profilePhotoSignedDownloadLink.signedS3Url)

        activity.row("Profile photo")!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_remove)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_remove)!!.performClick()
        waitFor { defaultPreferences.userProfilePhotoUrlPreference.get().toNullable() == null }
        assertEquals(null, server.currentUser()!!["profilePhotoUrl"])
    }

    /** Ada, signed in, opens the settings. */
    private fun openSettings(): RootActivity {
        defaultPreferences.userDataPreference.set(
            UserData(UserId(1), EntityId(101), "ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true, allowsViewPublicChart = true).toOptional()
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        activity.navController.navigate(R.id.settingsFragment, SettingsFragmentArgs(SettingsFocusItem.NONE).toBundle())
        waitFor { activity.row("Public chart") != null }
        return activity
    }

    /** The settings list's row whose title is [title]. */
    private fun RootActivity.row(title: String): View? {
        val list = findViewById<ViewGroup>(androidx.preference.R.id.recycler_view) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> row.findViewById<TextView>(android.R.id.title)?.text == title }
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }
}
