/*
 * Event handler wrapper that logs a tap analytics event for the story's owner and then forwards
 * the received event unchanged.
 */
package com.syrivan.home.timeline

import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.stories.StoryUserInfo

internal class LoadedStoriesItemClick(
    private val story: StoryUserInfo,
    private val onEvent: (TimelineStoryEvent) -> Unit,
) : (TimelineStoryEvent) -> Unit {
    override fun invoke(timelineStoryEvent: TimelineStoryEvent) {
        // Friend taps are logged with the friend's user ID, and self taps use a fixed event with
        // no ID.
        defaultAnalytics.logEvent(
            when (story) {
                is StoryUserInfo.Friend -> Event.SunStoriesTimelineTapFriend(story.userId)
                is StoryUserInfo.Self -> Event.SunStoriesTimelineTapSelf
            }
        )

        onEvent(timelineStoryEvent)
    }
}
