/*
 * Immutable record pairing a subscription id with a partner's user and entity ids, username,
 * signs, and optional photo URL and display name.
 */
package com.syrivan.loverscope.timeline

import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.MainSigns
import com.syrivan.models.UserId

/**
 * Generated equality compares all seven fields.
 */
data class LoverscopeInvitation(
    val partnerPhotoUrl: String?,
    val partnerUsername: String,
    val partnerUserId: UserId,
    val partnerBirthedEntityId: EntityId,
    val partnerDisplayName: String?,
    val subscriptionId: LoverscopeSubscriptionId,
    val partnerSigns: MainSigns
)
