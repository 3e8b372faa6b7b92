/*
 * Shows the feedback screen in a bottom sheet, starting from the positiveRating navigation
 * argument. A cancel logs an analytics event and closes the sheet. A submit logs an event, then
 * sends the text and a mood label to the API in a coroutine tied to the view lifecycle. The sheet
 * closes on success and stays open with a toast on failure. Analytics events are tagged with a
 * source that depends on whether a friend id was passed.
 */
package com.syrivan.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.syrivan.R
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.analytics.Event
import com.syrivan.models.ACFeedbackBody
import com.syrivan.viewarchitecture.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.launch

class ACFeedbackFragment : BaseBottomSheetFragment() {

    val args: ACFeedbackFragmentArgs by navArgs()

    /**
     * Computed once, on first use; a null friendId gives "ac_self", and any non-null id gives
     * "ac_friend".
     */
    val source by lazy {
        if (args.friendId != null) {
            "ac_friend"
        } else {
            "ac_self"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it when it builds the
        // dialog, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Make sure the feedback panel expands and stays expanded
        val bottomSheet = dialog as BottomSheetDialog
        val behavior = bottomSheet.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed, dragging the expanded sheet down hides it instead of stopping at a
        // collapsed height.
        behavior.skipCollapsed = true

        return ComposeView(requireContext()).apply {
            setContent {
                ACFeedbackScreen(args.positiveRating) { event ->
                    if (event is ACFeedbackEvent.OnCancel) {
                        defaultAnalytics.logEvent(Event.FeedbackModalCancelTap(source))
                        dismiss()
                    } else if (event is ACFeedbackEvent.OnSubmit) {
                        defaultAnalytics.logEvent(
                            Event.FeedbackModalSubmitTap(
                                source,
                                if (event.state.positiveFeedback) {
                                    "Headbobble"
                                } else {
                                    "Sad"
                                },
                            ),
                        )

                        // Using the view's lifecycle scope cancels the request if the view is
                        // destroyed, so dismiss and the toast never run against a dead view.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val response = sendAdvancedChartFeedback(event.state)
                            if (response is ApiResult.Success) {
                                dismiss()
                            } else if (response is ApiResult.Failure) {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.ac_feedback_error,
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the boolean to the same labels used in analytics: true gives "Headbobble", false gives
     * "Sad".
     */
    suspend fun sendAdvancedChartFeedback(state: ACFeedbackState) =
        defaultApi.sendAdvancedChartFeedback(
            ACFeedbackBody(state.inputText, if (state.positiveFeedback) "Headbobble" else "Sad"),
        )

    /**
     * Returns the same style passed to setStyle in onCreate.
     */
    override fun getTheme() = R.style.RoundedBottomSheetDialogStyle
}
