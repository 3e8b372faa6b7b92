/*
 * Fills in the account recovery contact form end to end. An empty submit must show five
 * required-field errors and an email error. The text fields are then typed, the birth date is set
 * through a DatePickerDialog and the birth place through the location picker screen. A second
 * submit must start an ACTION_SENDTO intent whose body carries every value in its display format.
 * Compose nodes are reached through the compose rule, and classic views through the activity's
 * view tree.
 */
package com.syrivan.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class AccountRecoveryContactTest : StandInServerTest() {
    /**
     * An empty compose rule attaches to whatever Compose content the activity built below shows,
     * because the test launches that activity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The recovery form refuses to send with its required fields empty, takes the birth date from
     * the date picker and the birth place from the location search, and then opens the email app.
     */
    @Test
    fun formValidatesAndOpensTheEmailApp() {
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val activity = controller.get()
        activity.navController.navigate(R.id.accountRecoveryContactFragment)

        compose.onNodeWithText("Open email app").performScrollTo().performClick()
        // waitFor idles the main looper, up to 300 times, until all five required-field errors are
        // present.
        waitFor { compose.onAllNodesWithText("This field is required.").fetchSemanticsNodes().size == 5 }
        compose.onNodeWithText("Enter a valid email address.").assertExists()

        // Fields are picked by position among the nodes that accept text: 0 is the name, 1 the
        // phone, 2 the birth date, 4 the birth place and 6 the email. Fields 2 and 4 are clicked
        // to open pickers rather than typed into.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Cleo Marsh")
        fields[1].performTextInput("5555550103")
        fields[6].performTextInput("cleo@example.com")
        // Clicking the birth date opens a DatePickerDialog whose month is zero-based, so
        // updateDate(1995, 6, 30) gives July, shown as 07/30/1995 in the body.
        fields[2].performScrollTo().performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1995, 6, 30) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        fields[4].performScrollTo().performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.locationPickerFragment }
        val host = activity.findViewById<ViewGroup>(R.id.nav_host_fragment)!!
        // The location picker is built from views, so its first EditText and RecyclerView are
        // found by walking the nav host's view tree. Typing cai must leave exactly one result.
        host.descendants().filterIsInstance<EditText>().first().setText("cai")
        val list = host.descendants().filterIsInstance<RecyclerView>().first()
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // Picking the result must return to the form, which now holds Cairo, Egypt.
        waitFor { activity.navController.currentDestination?.id == R.id.accountRecoveryContactFragment }

        compose.onNodeWithText("Open email app").performScrollTo().performClick()
        // The intent the second submit started. The body check below also expects the phone number
        // 5555550103 to come out as +15555550103.
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:support@example.com", email.dataString)
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        listOf("Full name: Cleo Marsh", "Phone number: +15555550103", "Birth date: 07/30/1995", "Birth place: Cairo, Egypt", "Email: cleo@example.com")
            .forEach { assertTrue(body, body.contains(it)) }
        // The focused field's cursor keeps composing while the activity lives: end it.
        controller.pause().stop().destroy()
    }

    /**
     * Lazily yields a view and then every descendant, depth first, so first() stops walking at the
     * first match.
     */
    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).descendants() } } ?: emptySequence())
}
