/*
 * Events a timeline story item can raise: start a new story, or view a user's story.
 */
package com.syrivan.home.timeline

import com.syrivan.stories.StoryUserInfo

sealed class TimelineStoryEvent {
    object CreateStory : TimelineStoryEvent()
    data class ViewStory(val userInfo: StoryUserInfo) : TimelineStoryEvent()
}
