/*
 * Immutable value bundling a partner's signs, name, optional image and user id with a subscription
 * id and a flag for whether the current user is inviting.
 */
package com.syrivan.loverscope.timeline

import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.MainSigns
import com.syrivan.models.UserId

data class InviteModalState(
    val partnerSigns: MainSigns,
    val partnerName: String,
    val partnerImage: String?,
    val currentUserIsInviting: Boolean,
    val subscriptionId: LoverscopeSubscriptionId,
    val partnerUserId: UserId,
)
