/*
 * Groups the user's own stories with the season they fall under.
 */
package com.syrivan.stories

import com.syrivan.models.Story

data class MyStories(
    val stories: List<Story>,
    val season: SeasonInfo,
)
