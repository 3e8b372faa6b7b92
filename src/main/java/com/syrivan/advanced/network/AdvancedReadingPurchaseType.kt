/*
 * Pairs each advanced reading purchase kind with a fixed responseKey string.
 */
package com.syrivan.advanced.network

enum class AdvancedReadingPurchaseType(
    val responseKey: String
) {
    Personal("personal-relationship-chart"),
    Friend("friends-relationship-chart"),
    Manual("manual-friends-relationship-chart")
}
