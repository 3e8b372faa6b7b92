/*
 * Combines a comment and rating with three SNLFeedbackPart entries, each possibly null.
 */
package com.syrivan.models

data class SNLFeedback(
    val comment: String,
    val rating: FeedbackMood,
    val short: SNLFeedbackPart?,
    val near: SNLFeedbackPart?,
    val long: SNLFeedbackPart?
)
