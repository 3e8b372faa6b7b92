package com.syrivan.models

/**
 * transit is always present, but summary may be null.
 */
data class SNLFeedbackPart(
    val transit: TransitDetail,
    val summary: String?
)
