/*
 * Carries the name, username, main signs and optional photo shown for a friend.
 */
package com.syrivan.friends

import com.syrivan.models.MainSigns
import com.syrivan.models.ProfilePhoto

data class FriendDisplayData(
    val username: String,
    val displayName: String?,
    val signs: MainSigns,
    val photo: ProfilePhoto?
)
