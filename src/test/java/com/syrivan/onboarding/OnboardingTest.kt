/*
 * Walks a user without birth info through onboarding. The server's current user is set to 3,
 * phone-number flags are turned off, and the activity is started, paused and resumed. The test
 * picks a date in the DatePickerDialog, searches places through the location picker's list and
 * saves with the fab. Both the stored preferences and the server's user record are then checked.
 * Views inside the nav host are found by walking its view tree.
 */
package com.syrivan.onboarding

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import com.syrivan.settings.phoneNumberFlagsOff
import com.syrivan.settings.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class OnboardingTest : StandInServerTest() {

    /**
     * A new user lands on birth info (the start screen's pop doesn't undo it), picks a place from
     * the server's search, finishes, and the start screen routes on to adding a phone number.
     */
    @Test
    fun newUserGivesBirthInfoAndIsRoutedOn() {
        // Switching the server's current user to 3, who has no birth info yet, is what routes the
        // app to the birth info screen.
        server.records["currentUserId"] = 3
        phoneNumberFlagsOff()
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        // The pause and resume cycle runs the resume-time routing again before the destination is
        // checked.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.birthInfoFragment, activity.navController.currentDestination?.id)

        // DatePickerDialog months start at zero, so updateDate(1992, 4, 17) is 17 May. The server
        // later stores it as "1992-05-17T12:00:00".
        activity.tapForm(R.id.birthdate_actionable_text)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1992, 4, 17) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.tapForm(R.id.birthplace_actionable_text)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.locationPickerFragment, activity.navController.currentDestination?.id)

        // Typing "lis" into the first EditText starts the server-backed place search.
        activity.findViewById<android.view.ViewGroup>(R.id.nav_host_fragment)!!.findEditText().setText("lis")
        val list = activity.findViewById<android.view.ViewGroup>(R.id.nav_host_fragment)!!.findRecyclerView()
        // The test waits until exactly one result row exists and has been laid out, so the row
        // read below is a real result.
        waitFor { list.childCount == 1 && list.layoutManager!!.findViewByPosition(0) != null }
        assertEquals("Lisbon, Portugal", (list.getChildAt(0) as TextView).text)
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.birthInfoFragment, activity.navController.currentDestination?.id)

        // The fab saves the birth info. The app then routes on by itself, which is why the next
        // line waits for the destination.
        activity.findViewById<android.view.View>(R.id.fab)!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.changePhoneNumberFragment }
        val user = defaultPreferences.userDataPreference.get().toNullable()!!
        assertEquals(true, user.hasCompletedBirthInfoSetup)
        assertEquals("Lisbon, Portugal", server.currentUser()!!["birthPlace"])
        // The server stores the date with a noon time of day, since the test only picked a date.
        assertEquals("1992-05-17T12:00:00", server.currentUser()!!["birthDateLocal"])
    }

    /** Taps the body of a birth info row. */
    private fun RootActivity.tapForm(id: Int) = findViewById<android.view.View>(id)!!.findViewById<TextView>(R.id.internal_text_view)!!.performClick()

    private fun android.view.ViewGroup.findEditText(): EditText = descendants().filterIsInstance<EditText>().first()
    private fun android.view.ViewGroup.findRecyclerView(): RecyclerView = descendants().filterIsInstance<RecyclerView>().first()
    /**
     * The tree is walked depth first, with each view before its children. first() therefore
     * returns the EditText or RecyclerView that comes first in that order.
     */
    private fun android.view.View.descendants(): Sequence<android.view.View> =
        sequenceOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).descendants() } } ?: emptySequence())
}
