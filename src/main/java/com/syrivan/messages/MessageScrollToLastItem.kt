/*
 * Launches a coroutine that animates the list to the last message. The state must be Loaded, or
 * the cast throws inside the coroutine.
 */
package com.syrivan.messages

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessageScrollToLastItem(
    private val coroutineScope: CoroutineScope,
    private val contentState: MessageThreadState,
    private val messageListState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            val lastIndex = (contentState as MessageThreadState.Loaded).content.lastIndex

            // Empty content gives a last index of -1, so nothing scrolls.
            if (lastIndex >= 0) {
                messageListState.animateScrollToItem(lastIndex)
            }
        }
    }
}
