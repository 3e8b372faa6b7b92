/*
 * Partner status takes one of four sealed cases; only NotYetInvited holds a UserId, matching the
 * userId that InvitePartner carries.
 */
package com.syrivan.home.timeline

import com.syrivan.models.UserId

sealed class TimelinePartnerSubscriptionStatus {
    object ThereIsNoSubscriptionOrPartner : TimelinePartnerSubscriptionStatus()
    data class NotYetInvited(val partnerName: String, val userId: UserId) : TimelinePartnerSubscriptionStatus()
    data class Invited(val partnerName: String) : TimelinePartnerSubscriptionStatus()
    object Accepted : TimelinePartnerSubscriptionStatus()
}
