/*
 * Purchase events: subscribe with a monthly flag, pick a SubscriptionTimePeriod, or OpenTos, which
 * carries no data.
 */
package com.syrivan.loverscope.purchase

sealed class LoverscopePurchaseEvent {
    data class Subscribe(val isMonthly: Boolean) : LoverscopePurchaseEvent()
    data class SelectPeriod(val period: SubscriptionTimePeriod) : LoverscopePurchaseEvent()
    object OpenTos : LoverscopePurchaseEvent()
}
