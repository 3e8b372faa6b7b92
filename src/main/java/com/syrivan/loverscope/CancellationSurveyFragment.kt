/*
 * Wires five fixed reason checkboxes and an "other" box with free text to analytics, then gathers
 * the checked answers into one list for the view model. The view model's loading and finished
 * LiveData then control the continue button and the closing of the screen. The options, the reason
 * strings and the tap events are parallel lists matched by index.
 */
package com.syrivan.loverscope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.databinding.FragmentCancellationSurveyBinding
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.utils.getHorizontalSquiggle
import com.syrivan.utils.setVisible
import com.syrivan.viewarchitecture.BaseFragment

/**
 * Asks why the user cancelled Loverscope: reasons to check and one of their own. Continue sends
 * the checked reasons, or skips when none is checked; the screen closes when that is done.
 */
class CancellationSurveyFragment : BaseFragment() {

    /**
     * Set in onCreate and read only from the view callbacks.
     */
    private lateinit var viewModel: CancellationSurveyViewModel
    private lateinit var binding: FragmentCancellationSurveyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel { CancellationSurveyViewModel(defaultApi, defaultSchedulers) }
    }

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentCancellationSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageSquiggle.setImageResource(getHorizontalSquiggle(0))
        binding.textTitle.setText(R.string.loverscope_cancel_title)
        binding.textSummary.setText(R.string.loverscope_cancel_summary)
        // Indexed by the same position as the checkboxes, so the array needs at least five
        // entries, or reasons[index] throws.
        val reasons = resources.getStringArray(R.array.loverscope_cancel_reasons)
        // The position in this list matches the checkbox in options and the string in reasons.
        val tapEvents = listOf(
            Event.LoverscopeCancelSurveyQOneTap, Event.LoverscopeCancelSurveyQTwoTap, Event.LoverscopeCancelSurveyQThreeTap,
            Event.LoverscopeCancelSurveyQFourTap, Event.LoverscopeCancelSurveyQFiveTap
        )
        val options = listOf(binding.checkOption0, binding.checkOption1, binding.checkOption2, binding.checkOption3, binding.checkOption4)
        options.forEachIndexed { index, option ->
            option.text = reasons[index]
            option.setOnClickListener {
                option.toggle()
                defaultAnalytics.logEvent(tapEvents[index])
            }
        }
        binding.checkOptionOther.setText(R.string.loverscope_cancel_other)
        binding.checkOptionOther.setOnClickListener {
            binding.checkOptionOther.toggle()
            // The free-text field is shown only while the other box is checked.
            binding.reasonContainer.setVisible(binding.checkOptionOther.isChecked)
            defaultAnalytics.logEvent(Event.LoverscopeCancelSurveyOtherTap)
        }
        binding.buttonContinue.setOnClickListener {
            // The typed reason is trimmed and kept only while the other box is checked and the
            // text is not blank. For example, "  " gives an empty string, which becomes null, so
            // nothing is added.
            val otherReason = binding.editCancellationReason.text.toString().trim()
                .takeIf { binding.checkOptionOther.isChecked && it.isNotEmpty() }
            // Holds the checked labels in screen order, then the other reason. For example, boxes
            // 1 and 3 checked plus "too pricey" give three entries.
            val selected = options.filter { it.isChecked }.map { it.text.toString() } + listOfNotNull(otherReason)
            if (selected.isEmpty()) {
                defaultAnalytics.logEvent(Event.LoverscopeCancelSurveySkipTap)
                viewModel.skipFeedback()
            } else {
                defaultAnalytics.logEvent(Event.LoverscopeCancelSurveySubmitTap)
                viewModel.submitFeedback(selected)
            }
        }
        // The button stays disabled while a request runs, so a second tap can't send again.
        observe(viewModel.loadingLiveData) { loading -> binding.buttonContinue.isEnabled = !loading }
        observe(viewModel.finishedLiveData) { findNavController().popBackStack() }
    }
}
