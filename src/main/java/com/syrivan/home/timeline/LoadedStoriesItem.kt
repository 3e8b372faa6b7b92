/*
 * Builds a lazy-list item lambda that looks up a story and its read receipt by index and shows
 * them as an icon with a caption.
 */
package com.syrivan.home.timeline

import com.syrivan.R
import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.design.composable.getString
import com.syrivan.stories.StoryUserInfo
import com.syrivan.stories.UserStoryIconWithText
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private fun loadedStoriesItem(
    storiesWithReadReceipts: List<Pair<StoryUserInfo, StoryReadReceipt>>,
    onEvent: (TimelineStoryEvent) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val (story, readReceipt) = storiesWithReadReceipts[index]
    val name = when (story) {
        is StoryUserInfo.Friend -> story.friendName
        is StoryUserInfo.Self -> getString(R.string.You)
    }
    val photo = when (story) {
        is StoryUserInfo.Friend -> story.profilePhotoUrl
        is StoryUserInfo.Self -> story.profilePhotoUrl
    }

    UserStoryIconWithText(
        story = story,
        name = name,
        profilePhotoUrl = photo,
        seenOrNew = readReceipt.calculateSeenOrNew(story),
        onEvent = LoadedStoriesItemClick(story, onEvent)
    )
}
