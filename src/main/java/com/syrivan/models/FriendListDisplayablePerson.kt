/*
 * Immutable record of what a friend list row shows; manuallyAdded defaults to false and
 * profilePhotoUrl defaults to null.
 */
package com.syrivan.models

data class FriendListDisplayablePerson (
    val displayName: String?,
    val username: String?,
    val sunSign: AstroSign,
    val moonSign: AstroSign,
    val risingSign: AstroSign,
    val birthedEntityId: EntityId,
    val userId: UserId,
    val manuallyAdded: Boolean = false,
    val profilePhotoUrl: String? = null
)
