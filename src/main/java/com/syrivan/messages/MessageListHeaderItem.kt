/*
 * Renders the friend's chat history header as a lazy list item and does not use the item scope it
 * is given.
 */
package com.syrivan.messages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syrivan.database.core.Friend

class MessageListHeaderItem(private val friend: Friend) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ChatHistoryHeader(friend = friend)
    }
}
