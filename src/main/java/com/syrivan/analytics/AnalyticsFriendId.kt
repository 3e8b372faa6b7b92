package com.syrivan.analytics

import com.syrivan.models.EntityId
import com.syrivan.models.UserId

/** How a friend is named in analytics: by user id, or by entity id for someone added by hand. */
sealed class AnalyticsFriendId {
    data class User(val userId: UserId) : AnalyticsFriendId()
    data class Manual(val entityId: EntityId) : AnalyticsFriendId()

    fun toAnalyticsPair(): Pair<String, Any?> = when (this) {
        is User -> "friendUserId" to userId.value
        is Manual -> "friendEntityId" to entityId.value
    }
}
