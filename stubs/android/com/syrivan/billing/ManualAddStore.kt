// Stand-in for the app store's one-off product that unlocks manually added friends, which can't
// be had here. It knows the product and its price, and answers every purchase UNPAID, so nothing
// is bought and the server hears of no purchase. Only tests replace its answer (purchaseAnswer).
package com.syrivan.billing

import com.syrivan.models.PurchaseInfo

/** The manual-add product: its details as the store shows them, and purchases of it. */
object ManualAddStore {

    /** The product id of the manual-add pack. */
    const val PRODUCT_ID = "manual_add_pack"

    /** The store's answer to a purchase. */
    var purchaseAnswer: () -> SubscriptionStore.PurchaseState = { SubscriptionStore.PurchaseState.UNPAID }

    private var orders = 0

    /** The product as the store lists it. */
    fun productInfo(): ManualAddProductInfo = ManualAddProductInfo.ManualAddProductInfoDetails(PRODUCT_ID, "$2.99")

    /** Buys the product: the order (its token and id) when paid, null when not. */
    fun purchase(): PurchaseInfo? =
        if (purchaseAnswer() == SubscriptionStore.PurchaseState.PAID) {
            orders++
            PurchaseInfo(PRODUCT_ID, "manual-add-token-$orders", "manual-add-order-$orders")
        } else null
}

/** What the store knows of the manual-add product: its details, still fetching, or an error. */
sealed class ManualAddProductInfo {
    data class ManualAddProductInfoDetails(val productId: String, val price: String) : ManualAddProductInfo()
    object Pending : ManualAddProductInfo()
    object Error : ManualAddProductInfo()
}
