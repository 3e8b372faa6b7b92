/*
 * Relays choose-partner clicks to a single-event LiveData that the screen observes. Each click
 * passes through a PublishSubject subscribed in init, and that subscription is disposed when the
 * ViewModel is cleared.
 */
package com.syrivan.loverscope

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syrivan.utils.emit
import com.syrivan.utils.SingleEventLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class LoverscopeInfoViewModel : ViewModel() {
  private val disposables = CompositeDisposable()
  private val choosePartnerClickedSubject = PublishSubject.create<Unit>()

  val loadingLiveData = MutableLiveData<Boolean>()

  val showChoosePartnerLiveData = SingleEventLiveData<Unit>()

  init {
    choosePartnerClickedSubject.subscribe {
      showChoosePartnerLiveData.emit()
    }.addTo(disposables)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  fun choosePartnerClicked() {
    choosePartnerClickedSubject.onNext(Unit)
  }
}
