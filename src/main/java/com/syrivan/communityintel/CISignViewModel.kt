/*
 * Loads the community intel page for one sign and turns taps on the screen into one-shot
 * navigation events. The constructor starts the request at once. Only values that pass
 * filterSuccess reach signPageLiveData, and asNetworkCall drives loadingLiveData. Each click
 * method pushes onto its own PublishSubject, which forwards the value to a SingleEventLiveData.
 * Every subscription goes into one CompositeDisposable, which is cleared in onCleared.
 */
package com.syrivan.communityintel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrivan.models.AstroSign
import com.syrivan.models.MinimalUser
import com.syrivan.models.QuestionAnswer
import com.syrivan.models.SignPage
import com.syrivan.networking.CostarApi
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.filterSuccess
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlin.Unit

class CISignViewModel(
  api: CostarApi,
  schedulersContainer: SchedulersContainer,
  sign: AstroSign
) : ViewModel() {

  /**
   * Holds every subscription made in init, so one clear stops them all.
   */
  private val disposables = CompositeDisposable()
  private val questionClickedSubject: PublishSubject<QuestionAnswer> = PublishSubject.create()
  private val askAQuestionClickedSubject: PublishSubject<Unit> = PublishSubject.create()
  private val friendClickedSubject: PublishSubject<MinimalUser> = PublishSubject.create()

  val loadingLiveData = MutableLiveData<Boolean>()
  val signPageLiveData = MutableLiveData<SignPage>()
  val showFriendProfileLiveData = SingleEventLiveData<MinimalUser>()
  val navigateQuestionPageLiveData = SingleEventLiveData<QuestionAnswer>()
  val navigateQuestionComposeLiveData = SingleEventLiveData<Unit>()

  init {
    // Runs once for each instance, because it starts in init.
    api.getCommunityIntelSign(sign)
      .filterSuccess()
      .asNetworkCall(loadingLiveData, schedulersContainer.io)
      .subscribe(signPageLiveData::postValue)
      .addTo(disposables)

    // These subscriptions are made in init, so no click method can run before its subject has a
    // subscriber.
    questionClickedSubject
      .subscribe(navigateQuestionPageLiveData::postValue)
      .addTo(disposables)

    askAQuestionClickedSubject
      .subscribe(navigateQuestionComposeLiveData::postValue)
      .addTo(disposables)

    friendClickedSubject
      .subscribe(showFriendProfileLiveData::postValue)
      .addTo(disposables)
  }

  override fun onCleared() {
    super.onCleared()
    // Clearing disposes the pending network call as well, so no value is posted after the
    // ViewModel is cleared.
    disposables.clear()
  }

  fun questionClicked(questionAnswer: QuestionAnswer) {
    questionClickedSubject.onNext(questionAnswer)
  }

  fun askAQuestionClicked() {
    askAQuestionClickedSubject.onNext(Unit)
  }

  fun friendClicked(friend: MinimalUser) {
    friendClickedSubject.onNext(friend)
  }
}
