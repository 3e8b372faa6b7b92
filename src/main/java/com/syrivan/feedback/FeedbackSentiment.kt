package com.syrivan.feedback

/** A thumbs-up or thumbs-down on a reading. */
enum class FeedbackSentiment {
    Positive, Negative;

    /** The analytics property for this rating. */
    fun toAnalyticsRating(): Pair<String, Any?> = "rating" to name
}
