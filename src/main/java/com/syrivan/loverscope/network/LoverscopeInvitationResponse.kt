/*
 * Carries an invited user's profile, identifiers and sun, moon and rising signs as one immutable
 * value.
 */
package com.syrivan.loverscope.network

import com.syrivan.models.AstroSign
import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.UserId

/**
 * Only profilePhotoUrl and displayName are nullable; all other fields are required.
 */
data class LoverscopeInvitationResponse(
    val profilePhotoUrl: String?,
    val username: String,
    val userId: UserId,
    val birthedEntityId: EntityId,
    val displayName: String?,
    val subscriptionId: LoverscopeSubscriptionId,
    val sunSign: AstroSign,
    val moonSign: AstroSign,
    val risingSign: AstroSign
)
