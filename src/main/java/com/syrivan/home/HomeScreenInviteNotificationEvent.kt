/*
 * Sealed set of actions on the home screen's invite notice, so an exhaustive when must cover
 * accepting a friend, closing, and accepting or declining a subscription.
 */
package com.syrivan.home

import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.UserId

sealed class HomeScreenInviteNotificationEvent {
    data class AcceptFriend(
        val friendName: String,
        val friendUserId: UserId,
    ) : HomeScreenInviteNotificationEvent()

    /**
     * Carries no data, so one shared instance stands for every close.
     */
    object CloseNotice : HomeScreenInviteNotificationEvent()

    data class AcceptSubscription(
        val subscriptionId: LoverscopeSubscriptionId,
        val friendName: String,
    ) : HomeScreenInviteNotificationEvent()

    data class DeclineSubscription(
        val subscriptionId: LoverscopeSubscriptionId,
    ) : HomeScreenInviteNotificationEvent()
}
