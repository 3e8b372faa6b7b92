/*
 * Pairs a friend's identity and photo with the creation time of their latest story.
 */
package com.syrivan.stories

import com.syrivan.models.UserId
import org.threeten.bp.LocalDateTime

data class FriendStory(
    val friendId: UserId,
    val friendName: String,
    val profilePhotoUrl: String,
    val latestStoryCreated: LocalDateTime,
)
