/*
 * Wraps a single integer bid amount in its own type.
 */
package com.syrivan.models

data class AdvancedChartBidAmount(
    val advancedChartBidAmount: Int,
)
