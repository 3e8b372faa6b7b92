package com.syrivan.advanced

import com.syrivan.advanced.network.ReadingPurchase

/** What the purchased charts list shows: its readings once loaded. */
sealed class PurchasedChartState {
    object Loading : PurchasedChartState()
    object Error : PurchasedChartState()
    data class Loaded(val content: List<ReadingPurchase>) : PurchasedChartState()
}
