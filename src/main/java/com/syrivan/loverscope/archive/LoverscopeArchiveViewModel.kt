/*
 * Loads the timeline content of the previous day for the subscription passed in as a navigation
 * argument, and exposes the result through a state flow. The subscription is parsed from the
 * SavedStateHandle during construction, so a missing or null argument makes construction throw.
 * Loading runs from init and again on each retry. Every run first sets Loading, then fetches on
 * the IO dispatcher, and finally replaces only the content part of the state with Loaded or Error.
 */
package com.syrivan.loverscope.archive

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrivan.home.timeline.LoverscopeTimelineContentState
import com.syrivan.home.timeline.LoverscopeTimelineDailyContent
import com.syrivan.loverscope.network.LoverscopeSource
import com.syrivan.networking.AsyncFetch
import com.syrivan.utils.DispatcherSet
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class LoverscopeArchiveViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val loverscopeSource: LoverscopeSource,
    private val dispatchers: DispatcherSet
) : ViewModel() {

    val disposables = CompositeDisposable()
    val args: LoverscopeArchiveFragmentArgs =
        LoverscopeArchiveFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Starts in Loading so that collectors see a state before the first fetch returns. Later
     * updates copy this value and change only content, so subscriptionInfo stays the one from the
     * arguments.
     */
    val state: MutableStateFlow<LoverscopeArchiveState> = MutableStateFlow(
        LoverscopeArchiveState(
            subscriptionInfo = args.subscription,
            content = LoverscopeArchiveContentState.Loading
        )
    )

    init {
        loadInfo()
    }

    fun retry() = loadInfo()

    /**
     * The copy keeps subscriptionInfo, which loadInfo reads back to choose what to fetch.
     */
    private fun updateContentState(contentState: LoverscopeArchiveContentState) {
        state.value = state.value.copy(content = contentState)
    }

    private fun loadInfo() {
        // Loading is set on the calling thread before the coroutine starts, so a retry shows the
        // spinner state at once.
        updateContentState(LoverscopeArchiveContentState.Loading)
        // The date is computed when the fetch starts, so minusDays(1) on the device's current date
        // asks for the day before that run.
        viewModelScope.launch(dispatchers.IO) {
            // The archive shows yesterday's content
            val contentState =
                when (val fetch = loverscopeSource.getTimelineContentForActiveSubscription(
                    state.value.subscriptionInfo,
                    LocalDate.now().minusDays(1)
                )) {
                    is AsyncFetch.Failure.ExpectedError,
                    is AsyncFetch.Failure.NetworkIsDown,
                    is AsyncFetch.Failure.UnexpectedError -> LoverscopeArchiveContentState.Error
                    is AsyncFetch.Success -> when (val value = fetch.value) {
                        is LoverscopeTimelineContentState.DailyContent -> {
                            // Love note reminders are left out of the archive
                            LoverscopeArchiveContentState.Loaded(
                                value.copy(
                                    content = value.content.filter {
                                        // Only reminder entries are dropped, and the other entries
                                        // keep their order. A list with no entries left still
                                        // counts as Loaded, and a success holding any state other
                                        // than DailyContent becomes Error.
                                        it !is LoverscopeTimelineDailyContent.LoverscopeLoveNoteReminder
                                    }
                                )
                            )
                        }
                        else -> LoverscopeArchiveContentState.Error
                    }
                }

            // The result is written from the IO coroutine, and MutableStateFlow accepts writes
            // from any thread.
            updateContentState(contentState)
        }
    }
}
