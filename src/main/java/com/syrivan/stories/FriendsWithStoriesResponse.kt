/*
 * Bundles the friends who have stories with the season info shared across that list.
 */
package com.syrivan.stories

data class FriendsWithStoriesResponse(
    val friendsWithStories: List<FriendStory>,
    val season: SeasonInfo,
)
