/*
 * Simulates a bid offer: submitBid and cancelBid push onto subjects whose subscribers, set up in
 * init, pick acceptance at random from the bid amount, keep one stored bid per entity in
 * preferences, and post results to the two live data fields. Both subscribers read and rewrite the
 * same stored list. A bid for an entity that is already processed and accepted blocks both
 * replacement and cancellation. At construction, the stored bid for this model's entityId, if any,
 * is posted again so a screen can restore it.
 */
package com.syrivan.advanced

import androidx.lifecycle.ViewModel
import com.syrivan.models.ACBidData
import com.syrivan.models.EntityId
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.toOptional
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.Random

class AdvancedChartOfferViewModel(val preferences: CostarPreferences, val entityId: EntityId) :
    ViewModel() {

    private val disposables = CompositeDisposable()
    private val submitBidSubject: PublishSubject<ACBidData> = PublishSubject.create()
    private val cancelBidSubject: PublishSubject<Long> = PublishSubject.create()
    val bidStateChangedLiveData = SingleEventLiveData<ACBidData>()
    val canceledBidLiveData = SingleEventLiveData<ACBidData>()

    init {
        submitBidSubject
            .subscribe { bidData ->
                val bidAccepted = when (bidData.bidAmount) {
                    0 -> false
                    1 -> rollDicePositive(100)
                    2 -> rollDicePositive(20)
                    3 -> rollDicePositive(7)
                    4 -> rollDicePositive(4)
                    5 -> rollDicePositive(2)
                    6 -> rollDiceNegative(3)
                    7 -> rollDiceNegative(4)
                    8 -> rollDiceNegative(7)
                    9 -> rollDiceNegative(10)
                    in 10..19 -> rollDiceNegative(20)
                    20 -> rollDiceNegative(100)
                    else -> rollDiceNegative(100)
                }
                val bid = bidData.copy(bidAccepted = bidAccepted)
                // The stored list holds bids for every entity, and only this bid's entity is
                // touched below.
                val allBids = preferences.advancedChartBidsData.get().toNullable()
                val existingBids = allBids
                    ?.filter { it.entityId == bid.entityId } ?: listOf()
                val isAlreadyAccepted =
                    existingBids.any { it.bidProcessed && it.bidAccepted }
                // With nothing stored, the bid is saved and posted without looking for an earlier
                // one.
                if (allBids.isNullOrEmpty()) {
                    preferences.advancedChartBidsData.set(listOf(bid).toOptional())
                    bidStateChangedLiveData.postValue(bid)
                } else {
                    // If the entity already has an accepted, processed bid, the new bid is dropped
                    // and nothing is posted.
                    if (!isAlreadyAccepted) {
                        if (existingBids.isNotEmpty()) {
                            // Only the first earlier bid for the entity is reported as canceled,
                            // though all of them are removed below.
                            canceledBidLiveData.postValue(existingBids[0])
                        }
                        val list = allBids.toMutableList()
                        list.removeAll(existingBids)
                        list.add(bid)
                        preferences.advancedChartBidsData.set(list.toOptional())
                        bidStateChangedLiveData.postValue(bid)
                    }
                }
            }
            .addTo(disposables)
        cancelBidSubject
            .subscribe { entityId ->
                preferences.advancedChartBidsData.get().toNullable()?.let { existingBids ->
                    val theBid = existingBids.filter { it.entityId == entityId }
                    val isAlreadyAccepted =
                        theBid.any { it.bidProcessed && it.bidAccepted }
                    if (theBid.isNotEmpty() && !isAlreadyAccepted) {
                        canceledBidLiveData.postValue(theBid[0])
                        val list = existingBids.toMutableList()
                        list.removeAll(theBid)
                        preferences.advancedChartBidsData.set(list.toOptional())
                    }
                    // This is posted whenever a stored list exists, even if no bid for the entity
                    // was removed.
                    bidStateChangedLiveData.postValue(null)
                }
            }
            .addTo(disposables)
        preferences.advancedChartBidsData.get().toNullable()?.let { existingBids ->
            existingBids.firstOrNull { it.entityId == entityId.value.toLong() }?.let {
                bidStateChangedLiveData.postValue(if (!it.bidProcessed) it else null)
            }
        }
    }

    fun submitBid(bid: ACBidData) {
        submitBidSubject.onNext(bid)
    }

    fun cancelBid(id: Long) {
        cancelBidSubject.onNext(id)
    }

    // true with 1/numSides odds
    private fun rollDicePositive(numSides: Int): Boolean {
        return Random().nextInt(numSides) == 0
    }

    // false with 1/numSides odds
    private fun rollDiceNegative(numSides: Int): Boolean {
        return Random().nextInt(numSides) != numSides - 1
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes both subscriptions, so submitBid or cancelBid calls made after clearing are not
        // handled.
        disposables.clear()
    }

}
