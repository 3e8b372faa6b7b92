/*
 * Shows a two-face mood choice and a feedback text line that opens a separate feedback page.
 * updateState copies a saved FeedbackState into the views and hides the whole view once feedback
 * is submitted. While it checks a radio button, it raises isUpdatingState so the change listener
 * knows the selection came from code. The change listener may offer a store review, reveals the
 * text, and rebinds the text's click to pass the chosen mood to the callback registered through
 * navigateToFeedbackPage.
 */
package com.syrivan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.databinding.ComponentFeedbackViewBinding
import com.syrivan.dialog.showPlayStoreReviewDialog
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.models.FeedbackMood
import com.syrivan.models.FeedbackState
import com.syrivan.utils.setVisible
import com.syrivan.viewarchitecture.BaseActivity

class FeedbackView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ComponentFeedbackViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var navigateToFeedbackPage: ((FeedbackMood) -> Unit)? = null

    /**
     * This is true only during updateState's programmatic check, which calls the change listener
     * synchronously.
     */
    private var isUpdatingState = false

    fun updateState(feedbackState: FeedbackState?) {
        // A null state is ignored and leaves the view as it is.
        feedbackState?.let { state ->
            binding.textFeedback.text = if (state.comment.isNullOrBlank()) defaultConfig.getString(RemoteConfigKey.feedback_placeholder_text) else state.comment
            visibility = if (state.submitted) View.GONE else View.VISIBLE
            isUpdatingState = true
            // Any mood other than Positive or Negative leaves the current radio selection
            // untouched.
            when (state.mood) {
                FeedbackMood.Positive -> binding.radioFaces.check(R.id.feedback_positive)
                FeedbackMood.Negative -> binding.radioFaces.check(R.id.feedback_negative)
                else -> {
                }
            }
            isUpdatingState = false
        }
    }

    /**
     * Returns null while the placeholder is shown, so the placeholder is never treated as a user
     * comment.
     */
    fun getText(): String? = if (binding.textFeedback.text == defaultConfig.getString(RemoteConfigKey.feedback_placeholder_text)) null else binding.textFeedback.text?.toString()

    fun navigateToFeedbackPage(navigate: (FeedbackMood) -> Unit) {
        navigateToFeedbackPage = navigate
    }

    init {
        binding.textFeedback.text = defaultConfig.getString(RemoteConfigKey.feedback_placeholder_text)

        binding.radioFaces.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.feedback_positive -> {
                    // The dialog is offered only when the positive pick does not come from
                    // updateState, the preference allows it, and the context is a BaseActivity.
                    if (!isUpdatingState && defaultPreferences.storeRatingSuggestion.get() && context is BaseActivity) {
                        showPlayStoreReviewDialog(context)
                    }
                }
            }

            if (binding.textFeedback.visibility != View.VISIBLE) {
                binding.textFeedback.setVisible(true)
            }

            // Any id other than the two faces, such as a cleared selection, maps to Negative.
            val mood = when (checkedId) {
                R.id.feedback_positive -> FeedbackMood.Positive
                R.id.feedback_negative -> FeedbackMood.Negative
                else -> FeedbackMood.Negative
            }

            // The text has no click listener until a face is checked. The callback is read at
            // click time, so it can be registered after a selection.
            binding.textFeedback.setOnClickListener {
                navigateToFeedbackPage?.invoke(mood)
            }
        }
    }
}
