/*
 * Drives an invite modal by turning accept, decline and send requests into network calls through a
 * LoverscopeSource and reporting each outcome as an InviteModalEvent on contextEvents. Each
 * request is subscribed on the io scheduler, and its subscription is kept in one
 * CompositeDisposable that onCleared disposes. Accept and send failures share
 * processInviteFailure, which picks AlreadyPartnered or TryAgain, while decline failures always
 * become TryAgain. Thrown errors are logged to analytics before being handled like an unexpected
 * failure.
 */
package com.syrivan.home

import androidx.lifecycle.ViewModel
import com.syrivan.analytics.Analytics
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.loverscope.network.LoverscopeApiSource
import com.syrivan.loverscope.network.LoverscopeError
import com.syrivan.loverscope.network.LoverscopeSource
import com.syrivan.loverscope.timeline.InviteModalState
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.UserId
import com.syrivan.networking.AsyncFetch
import com.syrivan.utils.SingleEventLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LoverscopeInviteModalViewModel(
    defaultState: InviteModalState,
    val analytics: Analytics,
) : ViewModel() {
    /**
     * Built from defaultApi and defaultAnalytics rather than passed in through the constructor.
     */
    private val loverscopeSource: LoverscopeSource = LoverscopeApiSource(defaultApi, defaultAnalytics)
    /**
     * Collects every request subscription so onCleared can cancel them together.
     */
    private val disposable = CompositeDisposable()

    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<InviteModalState> = _state

    val contextEvents = SingleEventLiveData<InviteModalEvent>()

    fun acceptInvite(subscriptionId: LoverscopeSubscriptionId, friendName: String) {
        loverscopeSource.acceptInvite(subscriptionId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    when (result) {
                        is AsyncFetch.Failure -> processInviteFailure(result, friendName, false)
                        is AsyncFetch.Success -> {
                            // postValue is used because the callback may run on a background
                            // thread; no observeOn switches it back.
                            contextEvents.postValue(InviteModalEvent.Accepted(friendName))
                        }
                    }
                },
                { fatal ->
                    analytics.logUnexpectedError(fatal)
                    // A thrown error is folded into an UnexpectedError failure, which
                    // processInviteFailure maps to TryAgain; false because accepting means the
                    // current user did not send the invite.
                    processInviteFailure(AsyncFetch.Failure.UnexpectedError(), friendName, false)
                }
            ).addTo(disposable)
    }

    /**
     * Unlike accept and send, decline never checks for AlreadyPartnered: every failure becomes
     * TryAgain.
     */
    fun declineInvite(subscriptionId: LoverscopeSubscriptionId, friendName: String) {
        loverscopeSource.declineInvite(subscriptionId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    when (result) {
                        is AsyncFetch.Success -> contextEvents.postValue(InviteModalEvent.Declined(friendName))
                        is AsyncFetch.Failure -> contextEvents.postValue(InviteModalEvent.TryAgain)
                    }
                },
                { fatal ->
                    analytics.logUnexpectedError(fatal)
                    contextEvents.postValue(InviteModalEvent.TryAgain)
                }
            ).addTo(disposable)
    }

    fun sendInvite(userId: UserId, friendName: String) {
        loverscopeSource.inviteUser(userId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { inviteResult ->
                    when(inviteResult) {
                        is AsyncFetch.Failure -> processInviteFailure(inviteResult, friendName, true)
                        is AsyncFetch.Success -> contextEvents.postValue(InviteModalEvent.Invited(friendName))
                    }
                },
                { fatal ->
                    analytics.logUnexpectedError(fatal)
                    // true because the current user is the one inviting here.
                    processInviteFailure(AsyncFetch.Failure.UnexpectedError(), friendName, true)
                }
            ).addTo(disposable)
    }

    /**
     * Maps a failure to a modal event. An ExpectedError holding AlreadyPartnered yields an
     * AlreadyPartnered event carrying the existing partner's name, the friend being invited and
     * who sent the invite. Any other expected error, or any non-expected failure, yields TryAgain.
     */
    private fun processInviteFailure(inviteResult: AsyncFetch.Failure<Unit, LoverscopeError>, friendName: String, currentUserDidInvite: Boolean) {
        val event = when(inviteResult) {
            is AsyncFetch.Failure.ExpectedError -> {
                when(val error = inviteResult.error) {
                    is LoverscopeError.AlreadyPartnered -> {
                        InviteModalEvent.AlreadyPartnered(
                            alreadyInvitedFriend = error.alreadyPartneredName,
                            invitedFriend = friendName,
                            subscriberType = error.subscriberType,
                            currentUserDidInvite = currentUserDidInvite,
                        )
                    }

                    else -> InviteModalEvent.TryAgain
                }
            }

            else -> InviteModalEvent.TryAgain
        }
        contextEvents.postValue(event)
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels pending requests so no callback posts events after the ViewModel is cleared.
        disposable.dispose()
    }


    /**
     * Makes no network call; it only emits SkipInvite.
     */
    fun skipInviting() {
        contextEvents.postValue(InviteModalEvent.SkipInvite)
    }

}
