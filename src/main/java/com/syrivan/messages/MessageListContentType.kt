/*
 * Gives every message index a null content type; an out-of-range index throws.
 */
package com.syrivan.messages

import com.syrivan.database.chat.Message

class MessageListContentType(private val items: List<Message>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
