/*
 * Sealed states: no advanced chart, or one that exists for the user or for a named friend.
 */
package com.syrivan.updatesanalysis

import com.syrivan.models.UserId

sealed class AdvancedChartStatus {
    object None : AdvancedChartStatus()
    sealed class Exists : AdvancedChartStatus() {
        data class Self(val unread: Boolean) : Exists()
        data class Friend(val name: String, val friendUserIdForAnalytics: UserId?) : Exists()
    }
}
