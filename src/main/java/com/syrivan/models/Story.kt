/*
 * Holds one story's media, creation time, viewer count and viewers, which default to empty.
 */
package com.syrivan.models

import com.syrivan.stories.StoryViewer

import org.threeten.bp.LocalDateTime

data class Story(
    val mediaId: MediaId,
    val mediaUrl: String,
    val storyCreated: LocalDateTime,
    val viewerCount: Int,
    val viewers: List<StoryViewer> = emptyList()
)
