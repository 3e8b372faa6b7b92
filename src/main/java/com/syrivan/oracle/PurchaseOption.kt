package com.syrivan.oracle

/** A pack of oracle questions that the store sells, by its product id. */
data class PurchaseOption(val productId: String)
