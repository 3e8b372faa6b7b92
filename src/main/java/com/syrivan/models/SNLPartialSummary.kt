/*
 * Holds an optional summary, its transit id, a read flag and nested Long lists.
 */
package com.syrivan.models

data class SNLPartialSummary(
    val snlPartSummary: String?,
    val snlPartTransitId: TransitId,
    val snlPartTransitIsRead: Boolean,
    val snlUnderlineContext: List<List<Long>>
)
