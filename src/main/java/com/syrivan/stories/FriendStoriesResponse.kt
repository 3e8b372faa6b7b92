/*
 * Wraps a list of stories as one response value.
 */
package com.syrivan.stories

import com.syrivan.models.Story

data class FriendStoriesResponse(
    val stories: List<Story>
)
