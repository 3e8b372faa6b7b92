/*
 * Turns a key function over index and message into an index-only key lookup on items.
 */
package com.syrivan.messages

import com.syrivan.database.chat.Message

class MessageListItemKey(
    private val key: (index: Int, item: Message) -> Any,
    private val items: List<Message>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
