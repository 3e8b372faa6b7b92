/*
 * Backs a community intel question screen. UI calls push events into private subjects, and init
 * wires each subject to a LiveData output. Reload requests fetch the question page from the API,
 * passing it through filterSuccess and asNetworkCall with loadingLiveData and the io scheduler.
 * Friend and sign clicks are forwarded directly, while note clicks are throttled. Every
 * subscription is held in one CompositeDisposable that is cleared in onCleared.
 */
package com.syrivan.communityintel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syrivan.models.AstroSign
import com.syrivan.models.IntelQuestionId
import com.syrivan.models.MinimalUser
import com.syrivan.models.QuestionPage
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

class CIQuestionViewModel(
  api: CostarApi,
  schedulersContainer: SchedulersContainer,
  questionId: IntelQuestionId
) : ViewModel() {
  private val disposables = CompositeDisposable()
  private val friendClickedSubject = PublishSubject.create<MinimalUser>()
  private val signClickedSubject = PublishSubject.create<AstroSign>()
  private val writeANoteClickedSubject = PublishSubject.create<Unit>()
  private val reloadQuestionPageSubject = PublishSubject.create<Unit>()

  val loadingLiveData = MutableLiveData<Boolean>()
  val showFriendProfileLiveData = SingleEventLiveData<MinimalUser>()
  val navigateToSignLiveData = SingleEventLiveData<AstroSign>()
  val showWriteANoteLiveData = SingleEventLiveData<Unit>()
  val questionPageLiveData = MutableLiveData<QuestionPage>()

  init {
    // With flatMapMaybe, overlapping reloads run at the same time, and pages are posted in the
    // order the requests complete, not the order they were made.
    reloadQuestionPageSubject
        .flatMapMaybe {
          api.getCommunityIntelQuestion(questionId)
              .filterSuccess()
              .asNetworkCall(loadingLiveData, schedulersContainer.io)
        }
        .subscribe(questionPageLiveData::postValue)
        .addTo(disposables)
    friendClickedSubject.subscribe(showFriendProfileLiveData::postValue).addTo(disposables)
    signClickedSubject.subscribe(navigateToSignLiveData::postValue).addTo(disposables)
    // Ignore repeated taps within half a second
    writeANoteClickedSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe { showWriteANoteLiveData.emit() }
        .addTo(disposables)
  }

  override fun onCleared() {
    super.onCleared()
    // Disposing the subscriptions stops any further posts to the LiveData after the ViewModel is
    // cleared.
    disposables.clear()
  }

  fun friendClicked(friend: MinimalUser) = friendClickedSubject.onNext(friend)
  fun signClicked(sign: AstroSign) = signClickedSubject.onNext(sign)
  fun writeANoteClicked() = writeANoteClickedSubject.onNext(Unit)
  /**
   * No page is fetched until this is called. Init has already subscribed to the subject, so this
   * event is not dropped.
   */
  fun reloadQuestionPage() = reloadQuestionPageSubject.onNext(Unit)
}
