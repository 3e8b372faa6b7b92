/*
 * One birthday entry as the API returns it; BirthdayApiSource renames birthedEntityId to
 * birthdayEntityId and username to userName.
 */
package com.syrivan.birthdays

import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.models.ValueId

data class BirthdayResponseContent(
    val summary: String,
    val valueIds: List<ValueId>,
    val username: String,
    val userId: UserId,
    val birthedEntityId: EntityId,
    val displayName: String?
)
