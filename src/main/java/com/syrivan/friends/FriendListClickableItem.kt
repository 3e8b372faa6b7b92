/*
 * Tells a friend-row click callback whether the row itself or its remove button was pressed.
 */
package com.syrivan.friends

sealed class FriendListClickableItem {
    data class Friend(val listItem: FriendsListItem.SingleFriendListItem) : FriendListClickableItem()
    data class DeleteFriend(val listItem: FriendsListItem.SingleFriendListItem) : FriendListClickableItem()
}
