/*
 * Holds a user's id and name, plus an optional entity id and display name.
 */
package com.syrivan.models

data class MinimalUser(
    val minUserId: UserId,
    val minUserBirthedEntityId: EntityId?,
    val minUserName: String,
    val minUserDisplayName: String?,
)
