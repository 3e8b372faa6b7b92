package com.syrivan.loverscope.purchase

/** The billing periods that a Loverscope subscription is sold for, each a product of the store. */
enum class SubscriptionTimePeriod(val productId: String) {
    Monthly("loverscope_monthly"),
    Yearly("loverscope_yearly")
}
