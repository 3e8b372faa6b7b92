package com.syrivan.advanced.network

/** The readings the user has bought, as GET /user/current/purchases returns them. */
data class PurchaseListReading(val readings: List<ReadingPurchase>)
