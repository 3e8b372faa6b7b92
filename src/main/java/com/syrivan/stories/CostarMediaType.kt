package com.syrivan.stories

/**
 * The kind of media an upload is for; the server stores the name as sent.
 */
enum class CostarMediaType {
    CoStarStory,
}
