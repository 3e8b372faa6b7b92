/*
 * Holds one birthday entry for display, copied field by field from BirthdayResponseContent by
 * BirthdayApiSource, with optional display name and photo URL.
 */
package com.syrivan.birthdays

import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.models.ValueId

data class BirthdayContent(
    val summary: String,
    val valueIds: List<ValueId>,
    val userName: String,
    val userId: UserId,
    val birthdayEntityId: EntityId,
    val displayName: String?,
    val profilePhotoUrl: String?
)
