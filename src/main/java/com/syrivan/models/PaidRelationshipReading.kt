/*
 * Groups category readings with a paidOn timestamp that may be null.
 */
package com.syrivan.models

import org.threeten.bp.OffsetDateTime

data class PaidRelationshipReading(
    val paidOn: OffsetDateTime?,
    val categoryReadings: List<CategoryReading>
)
