package com.syrivan.feedback

/** What the web feedback screen gives feedback on; each kind is sent to its own route. */
enum class FeedbackType {
    GroupedUpdate,
    Transit,
    SNL
}
