/*
 * Three mutually exclusive message-list states: failed, loading, or loaded with conversation
 * items.
 */
package com.syrivan.messages

import com.syrivan.messages.data.ConversationItem

sealed class MessagesState {
    object Error : MessagesState()

    object Loading : MessagesState()

    data class Loaded(
        val content: List<ConversationItem>,
    ) : MessagesState()
}
