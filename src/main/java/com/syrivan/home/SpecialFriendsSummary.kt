/*
 * Pairs a list of friend profile photos with an SNLSpecialFriends value.
 */
package com.syrivan.home

import com.syrivan.models.FriendProfilePhoto
import com.syrivan.models.SNLSpecialFriends

data class SpecialFriendsSummary(
    val friendsPhotos: List<FriendProfilePhoto>,
    val snlSpecialFriends: SNLSpecialFriends,
)
