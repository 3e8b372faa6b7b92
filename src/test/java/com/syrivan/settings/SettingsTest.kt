/*
 * Exercises the settings screen for the signed-in user ada: switches, the profile photo dialog,
 * the birth place picker and the partner change. Every test starts through openSettings. It stores
 * the user in defaultPreferences, builds RootActivity, optionally waits for home's content, then
 * navigates to the settings screen and waits for its rows. Rows are found by visible title through
 * row(), and results are checked both in defaultPreferences and in server.currentUser(). waitFor
 * polls because the app's server calls run on their own threads.
 */
package com.syrivan.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bumptech.glide.request.Request
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import com.syrivan.utils.toOptional
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDateTime
import java.io.ByteArrayInputStream

/**
 * The 2000dp-high screen lets the settings list lay out more rows, since row() only searches
 * children that are already attached.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h2000dp")
class SettingsTest : StandInServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Switching the public chart off reaches the server and the stored user; a notification switch is kept on the device, also after another setting is saved. */
    @Test
    fun togglesAreSaved() {
        // The public chart switch write completes later, so the stored user is polled before the
        // server record is checked.
        val activity = openSettings()

        activity.row("Public chart")!!.performClick()
        waitFor { defaultPreferences.userDataPreference.get().toNullable()!!.allowsViewPublicChart == false }
        assertEquals(false, server.currentUser()!!["allowsViewPublicChart"])

        activity.row("Daily digest")!!.performClick()
        // Daily digest is read without waiting, so this test expects its stored value to change as
        // soon as the click returns.
        assertEquals(false, defaultPreferences.userDataPreference.get().toNullable()!!.notifications.dailyDigest)

        // Another setting saved, then Settings reopened: the switch is still off.
        activity.row("Public chart")!!.performClick()
        // Turning Public chart back on saves the user again. The checks after it show that this
        // save does not reset the device-side digest switch.
        waitFor { defaultPreferences.userDataPreference.get().toNullable()!!.allowsViewPublicChart }
        activity.navController.navigate(R.id.settingsFragment, SettingsFragmentArgs(SettingsFocusItem.NONE).toBundle())
        waitFor { activity.row("Daily digest") != null }
        // androidx.preference's switchWidget is the switch view inside the row, so its checked
        // state is what the reopened screen shows.
        assertEquals(false, activity.row("Daily digest")!!.findViewById<CompoundButton>(androidx.preference.R.id.switchWidget).isChecked)
    }

    /** A photo from the gallery becomes the profile photo, on the server and on the device, and shows on home; remove takes it away. */
    @Test
    fun profilePhotoFromTheGalleryAndRemoved() {
        val activity = openSettings()
        activity.row("Profile photo")!!.performClick()
        // The photo dialog may only appear after a looper pass, so the test waits for its gallery
        // button.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_gallery) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_gallery)!!.performClick()
        val image = Uri.parse("content://gallery/1")
        // Registers a 64-byte stream under the Uri, so the app has something to read when it opens
        // the picked image.
        shadowOf(activity.contentResolver).registerInputStream(image, ByteArrayInputStream(ByteArray(64)))
        // Answers the gallery request the app just started with RESULT_OK and the image Uri, as if
        // a picture had been chosen.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        waitFor { defaultPreferences.userProfilePhotoUrlPreference.get().toNullable() != null }
        // The server's profilePhotoUrl must equal the signed URL stored on the device.
        assertEquals(server.currentUser()!!["profilePhotoUrl"], defaultPreferences.userProfilePhotoUrlPreference.get().toNullable()!!.profilePhotoSignedDownloadLink.signedS3Url)
        // Home's Today card shows the uploaded photo (its image load completes), then back to the settings.
        activity.navController.navigate(R.id.homeFragment)
        // Glide keeps its Request in the view's tag under glide_custom_view_target_tag, and
        // isComplete turns true once that load has finished.
        waitFor { (activity.findViewById<ImageView>(R.id.image_user)?.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?)?.isComplete == true }
        activity.navController.popBackStack()
        waitFor { activity.row("Profile photo") != null }

        activity.row("Profile photo")!!.performClick()
        // Waits until the latest dialog's remove button is found and shown before clicking it.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_remove)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_remove)!!.performClick()
        waitFor { defaultPreferences.userProfilePhotoUrlPreference.get().toNullable() == null }
        // Removal must clear the URL on the server as well as on the device.
        assertEquals(null, server.currentUser()!!["profilePhotoUrl"])
    }

    /** The birth place row opens the location picker; the place picked there reaches the server. */
    @Test
    fun birthPlaceIsPickedInTheLocationPicker() {
        val activity = openSettings()
        val user = defaultPreferences.userDataPreference.get().toNullable()!!
        // The stored user is given a birth date with a time (2 April 1990, 06:30) before the birth
        // place row is tapped.
        defaultPreferences.userDataPreference.set(user.copy(birthDateLocal = LocalDateTime.of(1990, 4, 2, 6, 30)).toOptional())
        activity.row("Birth place")!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.locationPickerFragment }
        // The picker is the nav host's primary child fragment. Its root holds the search EditText
        // at index 0 and the result list at index 1.
        val picker = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        (picker.getChildAt(0) as EditText).setText("osl")
        val list = picker.getChildAt(1) as RecyclerView
        // Waits for exactly one result reading Oslo, Norway, so the click picks that place.
        waitFor { list.childCount == 1 && (list.getChildAt(0) as TextView).text == "Oslo, Norway" }
        list.getChildAt(0).performClick()
        waitFor { server.currentUser()!!["birthPlace"] == "Oslo, Norway" }
        // After the pick, the picker has popped back to the settings screen.
        assertEquals(R.id.settingsFragment, activity.navController.currentDestination?.id)
    }

    /** Change partner opens the Loverscope partner choice; the friend chosen there becomes the invited partner of ada's subscription, and home's card names them. */
    @Test
    @Config(qualifiers = "h5000dp")
    fun changePartnerOpensThePartnerChoice() {
        // The map is added to the server's subscription list by reference, so the assertion below
        // can read the partner fields that the server changed on this same object.
        val subscription = mutableMapOf<String, Any?>("subscriptionId" to 90, "purchaserId" to 1, "partnerId" to 2, "partnerStatus" to "Accepted", "active" to true)
        server.list("loverscopeSubscriptions") += subscription
        // Home must first show Dinner out before the settings screen is opened.
        val activity = openSettings(homeShows = "Dinner out")
        activity.row("Change partner")!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.loverscopeChoosePartnerFragment }
        // The choose-partner screen is reached with its changePartner argument set to true.
        assertEquals(true, activity.navController.currentBackStackEntry!!.arguments!!.getBoolean("changePartner"))
        // compose.waitUntil polls for up to 5000 ms until a node with the text cleo exists.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("cleo")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("cleo").performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.settingsFragment }
        assertEquals(listOf(3.0, "Invited"), listOf(subscription["partnerId"].toString().toDouble(), subscription["partnerStatus"]))
        // Back on home, the Loverscope card names the new partner.
        activity.navController.popBackStack(R.id.homeFragment, false)
        waitFor { compose.onAllNodes(hasText("Waiting for cleo to join")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Ada, signed in, opens the settings (once home shows [homeShows], when given). */
    private fun openSettings(homeShows: String? = null): RootActivity {
        // The user is stored before the activity is built, so the start flow sees finished setup
        // and a phone number and goes on to home.
        defaultPreferences.userDataPreference.set(
            UserData(UserId(1), EntityId(101), "ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true, allowsViewPublicChart = true).toOptional()
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // Only when homeShows is given, waits for that text on home before going on.
        homeShows?.let { text -> waitFor { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() } }
        activity.navController.navigate(R.id.settingsFragment, SettingsFragmentArgs(SettingsFocusItem.NONE).toBundle())
        // The wait uses Public chart, the row every test here taps or expects first.
        waitFor { activity.row("Public chart") != null }
        return activity
    }
}
