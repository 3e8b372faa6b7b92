package com.syrivan.models

enum class FeedbackMood { Positive, Negative }

/** The user's feedback on a screen: the chosen mood, the comment, and whether it was sent. */
data class FeedbackState(
    val mood: FeedbackMood? = null,
    val comment: String? = null,
    val submitted: Boolean = false
)
