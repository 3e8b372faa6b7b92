/*
 * Models the thread screen as loading, an error that keeps the friend, or loaded messages with the
 * own chat id and an optional default message.
 */
package com.syrivan.messages

import com.syrivan.database.chat.Message
import com.syrivan.database.core.Friend
import com.syrivan.models.ChatId

sealed class MessageThreadState {
    object Loading : MessageThreadState()
    data class Error(val friend: Friend) : MessageThreadState()
    data class Loaded(
        val selfChatId: ChatId,
        val content: List<Message>,
        val friend: Friend,
        val defaultMessage: String?
    ) : MessageThreadState()
}
