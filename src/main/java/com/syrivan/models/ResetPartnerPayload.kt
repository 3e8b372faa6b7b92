/*
 * Wraps one partnerUserId as an immutable value with data-class equality.
 */
package com.syrivan.models

data class ResetPartnerPayload(
    val partnerUserId: UserId
)
