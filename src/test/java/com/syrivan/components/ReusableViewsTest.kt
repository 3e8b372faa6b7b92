/*
 * Exercises three reusable UI pieces hosted in a RootActivity that Robolectric builds:
 * FeedbackView, CostarEditTextForm and GenericAlertFragment. Each test creates the view or dialog
 * and drives it through its state setters or clicks. It then checks the shown text, visibility,
 * dialogs and emitted clicks. JUnit creates a new instance for each test method, so each test gets
 * its own activity.
 */
package com.syrivan.components

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.models.FeedbackMood
import com.syrivan.models.FeedbackState
import com.syrivan.root.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The reusable views, shown in the app's activity. */
@RunWith(AndroidJUnit4::class)
class ReusableViewsTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so it can host views
     * and a fragment manager at once.
     */
    private val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

    @Test
    fun feedbackViewFollowsItsState() {
        val view = FeedbackView(activity)
        val text = view.requireViewById<TextView>(R.id.text_feedback)
        // With no state set, the label shows the remote config placeholder and getText holds no
        // user text.
        assertEquals(defaultConfig.getString(RemoteConfigKey.feedback_placeholder_text), text.text)
        assertNull(view.getText())

        var chosen: FeedbackMood? = null
        // The callback fires when the label is clicked, with the mood currently chosen.
        view.navigateToFeedbackPage { chosen = it }
        view.updateState(FeedbackState(FeedbackMood.Negative, "Too vague"))
        assertEquals(R.id.feedback_negative, view.requireViewById<RadioGroup>(R.id.radio_faces).checkedRadioButtonId)
        assertEquals("Too vague", view.getText())
        text.performClick()
        assertEquals(FeedbackMood.Negative, chosen)

        // A happy face chosen asks for a store rating when the app suggests one; a stored one doesn't.
        defaultPreferences.storeRatingSuggestion.set(true)
        view.updateState(FeedbackState(FeedbackMood.Positive))
        assertNull(ShadowDialog.getLatestDialog())
        // The stored state already checked the happy face, so negative is tapped first; the
        // positive tap then changes the choice as a user would.
        view.requireViewById<View>(R.id.feedback_negative).performClick()
        view.requireViewById<View>(R.id.feedback_positive).performClick()
        assertNotNull(ShadowDialog.getLatestDialog())

        view.updateState(FeedbackState(submitted = true))
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun editTextFormShowsTheErrorForItsText() {
        val form = CostarEditTextForm(activity)
        val error = form.requireViewById<TextView>(R.id.error_label)
        // errorText applies once the field has text, emptyErrorText while it is empty.
        form.errorText = "Not a name"
        form.emptyErrorText = "Enter a name"

        form.inErrorState = true
        assertTrue(error.isVisible)
        assertEquals("Enter a name", error.text)
        form.getInternalEditText().setText("4da")
        // The label's text is chosen when inErrorState is set, so it is set again after the text
        // changes in order to pick "Not a name".
        form.inErrorState = true
        assertEquals("Not a name", error.text)
        form.inErrorState = false
        assertFalse(error.isVisible)
    }

    @Test
    fun genericAlertShowsItsButtonsAndReturnsTheirClicks() {
        // Only a title and two button texts are given, so the optional subtitle, second primary
        // button and text button stay hidden.
        val alert = GenericAlertFragment.newInstance(
            GenericAlertData(title = "Remove Ben?", primaryButtonText = "Remove", secondaryButtonText = "Cancel")
        )
        // The RxJava TestObservers subscribe before show, so no click emitted later is missed.
        val removes = alert.primaryClicks.test()
        val cancels = alert.secondaryClicks.test()
        alert.show(activity.supportFragmentManager, null)
        // Idling commits the show transaction so that requireView has a view.
        ShadowLooper.idleMainLooper()

        val root = alert.requireView()
        assertFalse(root.requireViewById<View>(R.id.subtitle).isVisible)
        assertFalse(root.requireViewById<View>(R.id.secondPrimaryButton).isVisible)
        assertFalse(root.requireViewById<View>(R.id.textButton).isVisible)
        root.requireViewById<Button>(R.id.primaryButton).performClick()
        // Lets the dismissal that follows the click run.
        ShadowLooper.idleMainLooper()

        removes.assertValueCount(1)
        cancels.assertNoValues()
        // One primary click both emits once and removes the dialog.
        assertFalse(alert.isAdded)
    }
}
