/*
 * One conversation entry; ConversationsCacheBackedSource sorts lists of these by
 * lastMessage.createdAt, newest first.
 */
package com.syrivan.messages.data

import com.syrivan.database.chat.Channel
import com.syrivan.database.chat.Message
import com.syrivan.database.core.Friend

data class ConversationItem(
    val friend: Friend,
    val channel: Channel,
    val lastMessage: Message,
)
