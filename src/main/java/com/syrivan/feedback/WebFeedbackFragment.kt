package com.syrivan.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrivan.databinding.FragmentFeedbackBinding
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.models.EntityId
import com.syrivan.models.Feedback
import com.syrivan.models.FeedbackState
import com.syrivan.models.SNLFeedback
import com.syrivan.models.TransitFeedback
import com.syrivan.models.TransitId
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.filterSuccess
import com.syrivan.viewarchitecture.BaseFragment
import org.threeten.bp.ZonedDateTime

/**
 * Where the user writes a comment on a reading they rated; closing the screen sends the rating and
 * the comment, and once sent the screen that opened it is told through RootViewModel.
 */
class WebFeedbackFragment : BaseFragment() {

    private val args by lazy { WebFeedbackFragmentArgs.fromBundle(requireArguments()) }

    private lateinit var binding: FragmentFeedbackBinding

    override fun hasBottomNavigation() = false

    override fun showCloseButton() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        binding.editFeedback.setText(args.previousFeedback)
        return binding.root
    }

    override fun onDestroyView() {
        // Only when the screen is closed, not when another screen covers it.
        if (isRemoving) sendFeedback(binding.editFeedback.text?.toString()?.takeIf { it.isNotBlank() })
        super.onDestroyView()
    }

    /** Sends the rating with [comment] to the route of this feedback's type. */
    private fun sendFeedback(comment: String?) {
        val date = args.date ?: ZonedDateTime.now()
        val call = when (args.type) {
            FeedbackType.GroupedUpdate -> defaultApi.sendGroupedUpdateFeedback(
                EntityId(args.entityId.toInt()), date, args.planet, Feedback(args.mood, comment)
            )
            FeedbackType.Transit -> defaultApi.sendTransitFeedback(
                TransitFeedback(TransitId(args.transitId), args.mood, comment)
            )
            FeedbackType.SNL -> defaultApi.sendSNLFeedback(
                date,
                SNLFeedback(comment.orEmpty(), args.mood, args.snlFeedback?.short, args.snlFeedback?.near, args.snlFeedback?.long)
            )
        }
        val rootViewModel = rootActivity.viewModel
        // Not tied to the view, which is going away: the send finishes after the screen closes.
        call.filterSuccess()
            .asNetworkCall(null, defaultSchedulers.io)
            .subscribe { rootViewModel.displayFeedback(FeedbackState(args.mood, comment, submitted = true)) }
    }
}
