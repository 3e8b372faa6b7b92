/*
 * Renders one archived Loverscope day from the view model's state flow and routes taps out of it.
 * The view model receives the navigation arguments as a SavedStateHandle plus an API source, and
 * the screen only draws its state: a spinner, an error whose retry goes back to the view model, or
 * the loaded cards. Of the card events, a love-note tap is logged and turned into navigation to
 * the love-note screen with the partner's name, question and response.
 */
package com.syrivan.loverscope.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultDispatcherSet
import com.syrivan.design.composable.DefaultError
import com.syrivan.design.composable.DefaultLoadingProgressCircle
import com.syrivan.home.timeline.LoverscopeTimelineEvent
import com.syrivan.loverscope.content.LoverscopeDailyContentCards
import com.syrivan.loverscope.network.LoverscopeApiSource
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment

/** Yesterday's Loverscope cards for the subscription in the arguments; an error offers a retry. */
class LoverscopeArchiveFragment : BaseFragment() {

    /**
     * Read lazily; the first read happens in the view model factory during onCreate.
     */
    private val args by navArgs<LoverscopeArchiveFragmentArgs>()
    private lateinit var viewModel: LoverscopeArchiveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel {
            // The arguments are passed as a SavedStateHandle, the form the view model reads them
            // in.
            LoverscopeArchiveViewModel(args.toSavedStateHandle(), LoverscopeApiSource(defaultApi, defaultAnalytics), defaultDispatcherSet)
        }
        // Null only on the first creation, so recreating after a configuration change does not log
        // a second open.
        if (savedInstanceState == null) defaultAnalytics.logEvent(Event.LoverscopeArchiveOpen)
    }

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each new state from the flow recomposes this block, and state.content picks the
                // branch below.
                val state by viewModel.state.collectAsState()
                // Binding content lets the Loaded branch reach content.content.content, the list
                // of cards, without a cast.
                when (val content = state.content) {
                    LoverscopeArchiveContentState.Loading -> DefaultLoadingProgressCircle()
                    LoverscopeArchiveContentState.Error -> DefaultError { viewModel.retry() }
                    is LoverscopeArchiveContentState.Loaded -> LoverscopeDailyContentCards(content = content.content.content) { event ->
                        // Yesterday's questions are closed, so reading a received note is the one way on.
                        if (event is LoverscopeTimelineEvent.OpenLoveNote) {
                            defaultAnalytics.logEvent(Event.LoverscopeDailyLoveNoteResponseTap)
                            findNavController().safeNavigate(
                                LoverscopeArchiveFragmentDirections.actionLoverscopeArchiveFragmentToLoverscopeLoveNoteFragment(
                                    event.loveNoteState.partnerName,
                                    event.loveNoteState.question,
                                    event.loveNoteState.response
                                )
                            )
                        }
                    }
                }
            }
        }
}
