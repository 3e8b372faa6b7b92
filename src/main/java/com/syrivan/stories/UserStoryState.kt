/*
 * Load state of a story list: loading, failed, or loaded stories.
 */
package com.syrivan.stories

import com.syrivan.models.Story

sealed class UserStoryState{
    object Loading : UserStoryState()
    object Error : UserStoryState()
    data class Stories(val stories: List<Story>): UserStoryState()
}
