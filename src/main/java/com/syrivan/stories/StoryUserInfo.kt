/*
 * Models a story owner as one of two sealed cases, Self or Friend, so a when over it needs no else
 * branch.
 */
package com.syrivan.stories

import com.syrivan.models.MainSigns
import com.syrivan.models.UserId
import org.threeten.bp.LocalDateTime

/**
 * Each subclass overrides every field so that its data-class equals, hashCode and copy include
 * them; mainSigns may be null.
 */
sealed class StoryUserInfo(
    open val userId: UserId,
    open val profilePhotoUrl: String,
    open val latestStoryCreated: LocalDateTime,
    open val mainSigns: MainSigns?,
) {
    data class Self(
        override val userId: UserId,
        override val profilePhotoUrl: String,
        override val latestStoryCreated: LocalDateTime,
        override val mainSigns: MainSigns?,
    ) : StoryUserInfo(userId, profilePhotoUrl, latestStoryCreated, mainSigns)

    /**
     * Adds friendName as the second parameter, so positional arguments follow a different order
     * than Self's.
     */
    data class Friend(
        override val userId: UserId,
        val friendName: String,
        override val profilePhotoUrl: String,
        override val latestStoryCreated: LocalDateTime,
        override val mainSigns: MainSigns?,
    ) : StoryUserInfo(userId, profilePhotoUrl, latestStoryCreated, mainSigns)
}
