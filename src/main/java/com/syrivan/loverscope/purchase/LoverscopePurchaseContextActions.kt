/*
 * Actions from the purchase screen: subscribe with a monthly flag, price failed to load, or terms
 * of use.
 */
package com.syrivan.loverscope.purchase

sealed class LoverscopePurchaseContextActions {
    data class Subscribe(val monthly: Boolean) : LoverscopePurchaseContextActions()
    object FailedToLoadPrice : LoverscopePurchaseContextActions()
    object TermsOfUse : LoverscopePurchaseContextActions()
}
