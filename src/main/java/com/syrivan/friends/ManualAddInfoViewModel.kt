/*
 * Drives the manual add info screen by turning billing product updates into Loading, Content or
 * Error states and confirming purchases with the server. The screen observes state, which wraps
 * the content value together with loadingLiveData and uses Loading as its fallback.
 * sendPurchaseInfo runs one network call per purchase and, once it succeeds, fires a one-shot
 * event. Subscriptions are kept in a shared CompositeDisposable that is disposed in onCleared.
 */
package com.syrivan.friends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrivan.billing.ManualAddProductInfo
import com.syrivan.models.PurchaseInfo
import com.syrivan.networking.CostarApi
import com.syrivan.utils.LoadingWrapperLiveData
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.filterSuccess
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ManualAddInfoViewModel(
    val api: CostarApi,
    val schedulers: SchedulersContainer
) : ViewModel() {

    /**
     * Holds every purchase request so that clearing the ViewModel can dispose of them all at once.
     */
    private val disposables = CompositeDisposable()
    val loadingLiveData = MutableLiveData(false)
    private val contentLiveData = MutableLiveData<ManualAddInfoState>(ManualAddInfoState.Loading)
    val state: LiveData<ManualAddInfoState> = LoadingWrapperLiveData(
        contentLiveData,
        loadingLiveData,
        ManualAddInfoState.Loading
    )
    val purchaseConfirmedWithServerEvent = SingleEventLiveData<PurchaseInfo>()

    /**
     * postValue may be called from any thread; if several values are posted before the main thread
     * runs, observers receive only the last one.
     */
    fun processNewProductInfo(info: ManualAddProductInfo) {
        when (info) {
            is ManualAddProductInfo.ManualAddProductInfoDetails -> {
                contentLiveData.postValue(ManualAddInfoState.Content(info))
            }
            ManualAddProductInfo.Error -> {
                contentLiveData.postValue(ManualAddInfoState.Error)
            }
            ManualAddProductInfo.Pending -> {
                contentLiveData.postValue(ManualAddInfoState.Loading)
            }
        }
    }

    /**
     * The confirmation event fires only when the response passes filterSuccess; loadingLiveData is
     * handed to asNetworkCall along with the io scheduler.
     */
    fun sendPurchaseInfo(purchaseInfo: PurchaseInfo) {
        api.sendPurchaseInfo(purchaseInfo)
            .filterSuccess()
            .asNetworkCall(loadingLiveData, schedulers.io)
            .subscribe {
                // Emits the caller's own PurchaseInfo rather than anything taken from the
                // response.
                purchaseConfirmedWithServerEvent.postValue(purchaseInfo)
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops any purchase call still running, so its event is never posted.
        disposables.dispose()
    }
}
