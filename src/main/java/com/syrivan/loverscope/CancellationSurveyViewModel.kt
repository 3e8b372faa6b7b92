/*
 * Turns a survey submission or a skip into one finished event. Submitted reasons go to the API,
 * and only a successful response emits the event. A skip emits the event at once. Both subjects
 * get their single subscription in init, and those subscriptions are disposed when the ViewModel
 * is cleared.
 */
package com.syrivan.loverscope

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syrivan.networking.CostarApi
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.emit
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.SingleEventLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class CancellationSurveyViewModel(
    api: CostarApi,
    private val schedulersContainer: SchedulersContainer
) : ViewModel() {

  private val disposables = CompositeDisposable()
  val api = api

  /**
   * emits the list of selected reasons
   */
  private val submitFeedbackSubject: BehaviorSubject<List<String>> = BehaviorSubject.create<List<String>>()
  private val skipFeedbackSubject: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()

  val loadingLiveData = MutableLiveData<Boolean>()
  /**
   * emits an Unit when feedback was submitted or skipped
   */
  val finishedLiveData = SingleEventLiveData<Unit>()

  init {
    // flatMapMaybe starts a separate request for each submission. filterSuccess keeps non-success
    // responses from reaching finishedLiveData, so only successful submissions finish the survey.
    // asNetworkCall receives loadingLiveData and the io scheduler for the request.
    submitFeedbackSubject
        .flatMapMaybe { selectedReasons ->
          api
              .submitCancellationFeedbackLoverscope(selectedReasons)
              .filterSuccess()
              .asNetworkCall(loadingLiveData, schedulersContainer.io)
        }
        .subscribe {
          finishedLiveData.emit()
        }.addTo(disposables)

    skipFeedbackSubject
        .subscribe {
          finishedLiveData.emit()
        }.addTo(disposables)
  }

  fun submitFeedback(feedback: List<String>) {
    submitFeedbackSubject.onNext(feedback)
  }

  fun skipFeedback() {
    skipFeedbackSubject.onNext(Unit)
  }

  override fun onCleared() {
    super.onCleared()
    // Clearing disposes both subscriptions made in init, which also drops any submission request
    // still in flight.
    disposables.clear()
  }
}
