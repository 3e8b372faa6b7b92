/*
 * Holds the love-note draft and submits it for the current question, reporting the outcome through
 * two one-shot events. The screen feeds text through newValue into currentValue and then calls
 * submitResponse, which reads the latest draft and the questionId from state. The request's
 * subscription is kept in disposables until onCleared.
 */
package com.syrivan.loverscope.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syrivan.loverscope.network.LoverscopeSource
import com.syrivan.networking.AsyncFetch
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.emit

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class LoverscopeLoveNoteSubmitViewModel(
    defaultState: LoverscopeLoveNotePromptSubmissionState,
    private val loverscopeSource: LoverscopeSource
) : ViewModel() {

    val disposables = CompositeDisposable()
    val state = MutableLiveData(defaultState)

    var currentValue: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    // Posts the submitted note, or null when nothing was submitted.
    val exitEvent = SingleEventLiveData<String?>()
    val tryAgain = SingleEventLiveData<Unit>()

    fun submitResponse() {
        val questionId = state.value?.questionId
        val loveNote = currentValue.value ?: ""

        // A missing questionId or a blank draft such as three spaces skips the network call and
        // exits with null.
        if (questionId != null && loveNote.isNotBlank()) {
            loverscopeSource
                .submitLoveNote(questionId, loveNote)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // Any non-Success result, like an error from onError, asks the user to
                        // retry. These callbacks are not moved back to the main thread, hence
                        // postValue.
                        if (it is AsyncFetch.Success) {
                            exitEvent.postValue(loveNote)
                        } else {
                            tryAgain.emit()
                        }
                    },
                    {
                        tryAgain.emit()
                    }
                )
                .addTo(disposables)
        } else {
            exitEvent.postValue(null)
        }
    }

    fun newValue(newString: String) {
        currentValue.onNext(newString)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
