/*
 * Sealed set of timeline events: the two click events carry user and entity ids plus names, with
 * displayName nullable in both, while Retry carries nothing.
 */
package com.syrivan.birthdays

import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.models.ValueId

sealed class BirthdayTimelineEvent {
    data class ProfileClicked(
        val friendId: UserId,
        val friendEntityId: EntityId,
        val username: String,
        val displayName: String?
    ) : BirthdayTimelineEvent()

    data class OpenBirthday(
        val userId: UserId,
        val userName: String,
        val displayName: String?,
        val birthdayEntityId: EntityId,
        val valueIds: ValueId
    ) : BirthdayTimelineEvent()

    /**
     * As a singleton object, Retry has one shared instance and no payload to compare.
     */
    object Retry : BirthdayTimelineEvent()
}
