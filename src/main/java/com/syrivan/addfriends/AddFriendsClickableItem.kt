/*
 * Lists every tap the add-friends list can report. Only Friend carries data, the tapped quick-add
 * entry.
 */
package com.syrivan.addfriends

sealed class AddFriendsClickableItem {
    data class Friend(val quickAddFriend: QuickAddFriend) : AddFriendsClickableItem()
    object Search : AddFriendsClickableItem()
    object AddFromFacebook : AddFriendsClickableItem()
    object AddFromContacts : AddFriendsClickableItem()
    object AddManually : AddFriendsClickableItem()
}
