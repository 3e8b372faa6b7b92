/*
 * Events from the conversations list: a retry, or one chosen conversation item.
 */
package com.syrivan.messages

import com.syrivan.messages.data.ConversationItem

sealed class ConversationsEvent {
    object Retry : ConversationsEvent()

    data class Selected(
        val item: ConversationItem
    ) : ConversationsEvent()
}
