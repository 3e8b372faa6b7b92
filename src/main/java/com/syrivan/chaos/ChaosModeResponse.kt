/*
 * Immutable value for one submitted reply and its sender; the display name is nullable, the user
 * name is not.
 */
package com.syrivan.chaos

import com.syrivan.models.ChaosModeId
import com.syrivan.models.UserId
import org.threeten.bp.ZonedDateTime

data class ChaosModeResponse(
    val noteId: ChaosModeId,
    val fromUserId: UserId,
    val fromUserName: String,
    val fromDisplayName: String?,
    val content: String,
    val submittedAt: ZonedDateTime,
)
