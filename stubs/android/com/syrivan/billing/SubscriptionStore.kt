// Stand-in for the app store's subscription billing, which can't be had here. It knows the
// store's subscription products and their prices, and answers every purchase UNPAID, so no
// subscription is bought and the server is never asked to activate one. Only tests replace its
// answer (purchaseAnswer); nothing in the app does.
package com.syrivan.billing

/** The app store's subscription products: their prices, and purchases of them. */
object SubscriptionStore {

    /** How the store answers a purchase. */
    enum class PurchaseState { PAID, UNPAID }

    /** The products on sale, by product id, with the price the store shows for each. */
    private val prices = mapOf(
        "loverscope_monthly" to "$9.99 a month",
        "loverscope_yearly" to "$59.99 a year"
    )

    /** The store's answer to a purchase of a product it sells. */
    var purchaseAnswer: (productId: String) -> PurchaseState = { PurchaseState.UNPAID }

    /** The shown price of [productId], or null when the store doesn't sell it. */
    fun price(productId: String): String? = prices[productId]

    /** Buys [productId]; a product the store doesn't sell stays unpaid. */
    fun purchase(productId: String): PurchaseState =
        if (productId in prices) purchaseAnswer(productId) else PurchaseState.UNPAID
}
