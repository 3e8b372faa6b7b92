/*
 * Backs a note-writing screen. The view calls discardClicked, textChanged and sendClicked, which
 * push events into subjects, and subscriptions set up in init turn them into LiveData updates and
 * a network request. The latest text is shared through currentText, which the send pipeline reads.
 * In chaos mode, sends post the note to the friend and emit sentLiveData on success. All
 * subscriptions end in onCleared.
 */
package com.syrivan.chaos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syrivan.analytics.Analytics
import com.syrivan.analytics.Event
import com.syrivan.models.DropANotePayload
import com.syrivan.networking.CostarApi
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.emit
import com.syrivan.utils.filterSuccess

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class UGCInputViewModel(
    private val api: CostarApi,
    private val schedulersContainer: SchedulersContainer,
    private val analytics: Analytics,
    private val args: UGCInputFragment.UGCInputArgs
) : ViewModel() {

    /**
     * Used only to compute the characters left in chaos mode.
     */
    private val MAX_LIMIT = 180

    private val disposables = CompositeDisposable()

    private val discardClickedSubject = PublishSubject.create<Unit>()
    private val sendClickedSubject = PublishSubject.create<Unit>()
    private val textChangedSubject = PublishSubject.create<String>()

    /**
     * Written by the text subscription and read by the send filter and payload, so a send always
     * uses the last text pushed through textChanged.
     */
    private var currentText = ""

    val discardLiveData = SingleEventLiveData<Unit>()
    val sentLiveData = SingleEventLiveData<Unit>()

    // Dismissable hits true when they delete all the text in the field.
    val dismissableLiveData = MutableLiveData<Boolean>()

    // Characters left before MAX_LIMIT; negative when the text is too long.
    val charactersLeftLiveData = MutableLiveData<Int>()

    init {
        discardClickedSubject
            .subscribe {
                analytics.logEvent(Event.DropANoteNavCancel(args.source))
                discardLiveData.emit()
            }.addTo(disposables)

        // Only ChaosModeArgs publishes a characters-left count. In the other branch,
        // charactersLeftLiveData never receives a value.
        if (args is UGCInputFragment.UGCInputArgs.ChaosModeArgs) {
            textChangedSubject
                .subscribe { text ->
                    currentText = text
                    // For example, 200 characters give 180 - 200 = -20.
                    charactersLeftLiveData.postValue(MAX_LIMIT - text.length)
                    dismissableLiveData.postValue(text.isEmpty())
                }.addTo(disposables)
        } else {
            textChangedSubject
                .subscribe { text ->
                    currentText = text
                    dismissableLiveData.postValue(text.isEmpty())
                }.addTo(disposables)
        }

        // throttleFirst lets the first tap in each 500 ms window through and drops the rest, so a
        // double tap sends once. Blank or whitespace-only text is dropped before any request is
        // made.
        sendClickedSubject
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { currentText.isNotBlank() }
            .flatMapMaybe {
                when (args) {
                    is UGCInputFragment.UGCInputArgs.ChaosModeArgs -> {
                        analytics.logEvent(Event.DropANoteSubmit(args.source))
                        api.dropANote(
                            DropANotePayload(
                                args.friendId,
                                currentText
                            )
                        )
                            .filterSuccess()
                            .asNetworkCall(null, schedulersContainer.io)
                    }
                }
            }
            .subscribe {
                sentLiveData.emit()
            }
            .addTo(disposables)
    }

    fun discardClicked() {
        discardClickedSubject.onNext(Unit)
    }

    fun sendClicked() {
        sendClickedSubject.onNext(Unit)
    }

    fun textChanged(text: String) {
        textChangedSubject.onNext(text)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every subscription made in init, so events pushed after this point
        // update nothing.
        disposables.clear()
    }
}
