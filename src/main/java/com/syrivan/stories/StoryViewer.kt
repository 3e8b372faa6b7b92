/*
 * Describes one friend who viewed a story, with their ids, names, photo URL, view time and viewed
 * media id.
 */
package com.syrivan.stories

import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import org.threeten.bp.LocalDateTime

/**
 * Only friendDisplayName may be null.
 */
data class StoryViewer(
    val friendBirthedEntityId: EntityId,
    val friendDisplayName: String?,
    val friendId: UserId,
    val friendUserName: String,
    val profilePhotoUrl: String,
    val viewedStoryAt: LocalDateTime,
    val viewedStoryMediaId: Int,
)
