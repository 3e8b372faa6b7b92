/*
 * Screen events for picking one friend or asking to see all friends.
 */
package com.syrivan.messages

import com.syrivan.database.core.Friend

sealed class ConversationsScreenEvent {
  data class FriendSelected(val friend: Friend) : ConversationsScreenEvent()

  object ShowAllFriends : ConversationsScreenEvent()
}
