/*
 * Click callback that sends a ViewStory event with the user info taken from the first element of
 * the stored story pair.
 */
package com.syrivan.home.timeline

import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.stories.StoryUserInfo

private class CenteredDaagBubbleViewStoryClick(
    private val onEvent: (TimelineStoryEvent) -> Unit,
    private val myStory: Pair<StoryUserInfo, StoryReadReceipt>,
) : () -> Unit {
    override fun invoke() {
        onEvent(TimelineStoryEvent.ViewStory(myStory.first))
    }
}
