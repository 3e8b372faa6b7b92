package com.syrivan.home.timeline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.defaultAnalytics
import com.syrivan.design.Dimensions.Spaces.timelinePadding
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toHSpace
import com.syrivan.stories.StoryUserInfo
import com.syrivan.stories.UserStoryIconWithText

/**
 * The space before the first entry of the stories row, lining it up with the timeline's padding.
 */
@Composable
fun LazyItemScope.storyLeadingItem() {
    timelinePadding.toHSpace()
}

/**
 * The row's add button, which starts a new story.
 */
@Composable
fun LazyItemScope.addStoryItem(onEvent: (TimelineStoryEvent) -> Unit) {
    AddStoryButton(onEvent = onEvent)
}

/**
 * One user's entry in the stories row: photo with its seen or new ring and the name, "You" for
 * the current user. A tap is logged before it opens the stories.
 */
@Composable
fun LazyItemScope.storyItem(
    stories: List<Pair<StoryUserInfo, StoryReadReceipt?>>,
    index: Int,
    onEvent: (TimelineStoryEvent) -> Unit,
) {
    val (story, readReceipt) = stories[index]
    UserStoryIconWithText(
        story = story,
        name = when (story) {
            is StoryUserInfo.Friend -> story.friendName
            is StoryUserInfo.Self -> getString(R.string.You)
        },
        profilePhoto = story.profilePhotoUrl,
        status = calculateSeenOrNew(readReceipt, story),
        onEvent = { event ->
            defaultAnalytics.logEvent(
                when (story) {
                    is StoryUserInfo.Friend -> Event.SunStoriesTimelineTapFriend(story.userId)
                    is StoryUserInfo.Self -> Event.SunStoriesTimelineTapSelf
                }
            )
            onEvent(event)
        },
    )
}

/**
 * Opens the stories of the user in the pair's first element.
 */
fun storyClicked(onEvent: (TimelineStoryEvent) -> Unit, myStory: Pair<StoryUserInfo, StoryReadReceipt?>) {
    onEvent(TimelineStoryEvent.ViewStory(myStory.first))
}

/**
 * Starts a new story.
 */
fun addStoryClicked(onEvent: (TimelineStoryEvent) -> Unit) {
    onEvent(TimelineStoryEvent.CreateStory)
}
