/*
 * Backs the Loverscope placeholder screen. On creation it fetches friends and their profile photos
 * together and publishes them as ChoosePartnerArgs, with loadingLiveData tracking the calls.
 * Button clicks and partner resets arrive through subjects and come out as one-shot events. Every
 * subscription lives in one CompositeDisposable, which onCleared clears.
 */
package com.syrivan.loverscope

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrivan.loverscope.LoverscopeChoosePartnerFragment.ChoosePartnerArgs
import com.syrivan.models.ResetPartnerPayload
import com.syrivan.models.UserId
import com.syrivan.networking.CostarApi
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.emit
import com.syrivan.utils.filterSuccess
import io.reactivex.rxkotlin.Maybes
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class LoverscopePlaceholderViewModel(
    api: CostarApi,
    schedulersContainer: SchedulersContainer
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val choosePartnerClickedSubject = PublishSubject.create<Unit>()
    private val resetPartnerSubject = PublishSubject.create<UserId>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val choosePartnerArgsLiveData = MutableLiveData<ChoosePartnerArgs>()
    val showChoosePartnerLiveData = SingleEventLiveData<Unit>()
    val partnerResetLiveData = SingleEventLiveData<Unit>()

    init {
        val friendsMaybe = api.getFriends().filterSuccess()
        val profilePhotosMaybe = api.getFriendProfilePhotos().filterSuccess()
        // Maybes.zip emits only when both calls produce a value; if either one is filtered out, no
        // args are posted.
        val callMaybe = Maybes.zip(
            friendsMaybe,
            profilePhotosMaybe
        ) { friends, profilePhotos -> ChoosePartnerArgs(friends, profilePhotos) }
        callMaybe.asNetworkCall(loadingLiveData, schedulersContainer.io)
            .subscribe(choosePartnerArgsLiveData::postValue)
            .addTo(disposables)

        choosePartnerClickedSubject.subscribe { showChoosePartnerLiveData.emit() }.addTo(disposables)

        // Each chosen friend becomes the subscription's partner; a refused reset emits nothing.
        resetPartnerSubject.flatMapMaybe {
            // flatMapMaybe does not wait for earlier resets, so two quick calls run side by side
            // and each success fires its own event; both calls drive the same loadingLiveData.
            api.resetLoverscopePartner(ResetPartnerPayload(it)).filterSuccess().asNetworkCall(loadingLiveData, schedulersContainer.io)
        }.subscribe { partnerResetLiveData.emit() }.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes the fetch and subject subscriptions, so no result reaches the LiveData
        // after the ViewModel is gone.
        disposables.clear()
    }

    fun choosePartnerClicked() {
        choosePartnerClickedSubject.onNext(Unit)
    }

    fun resetPartner(userId: UserId) {
        resetPartnerSubject.onNext(userId)
    }
}
