/*
 * Records one bid for an entity id: its amount, its time, its deadline and two outcome flags.
 */
package com.syrivan.models

import org.threeten.bp.OffsetDateTime

data class ACBidData(
    val entityId: Long,
    val bidAmount: Int,
    val bidTimestamp: OffsetDateTime,
    val bidDeadline: OffsetDateTime,
    val bidProcessed: Boolean,
    val bidAccepted: Boolean,
)
