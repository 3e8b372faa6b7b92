/*
 * Timeline story data: each story's user info paired with a read receipt that may be null, plus
 * season info.
 */
package com.syrivan.home.timeline

import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.stories.SeasonInfo
import com.syrivan.stories.StoryUserInfo

data class TimelineStoryInfo(
    val stories: List<Pair<StoryUserInfo, StoryReadReceipt?>>,
    val seasonInfo: SeasonInfo,
)
