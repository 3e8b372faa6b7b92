/*
 * Draws one message row in a lazy list: an optional day header, a gap sized by whether the
 * previous sender changed, then the bubble aligned by sender. The row's own message comes from
 * items, but every neighbour check reads the messages list, so both lists must share the same
 * indexing. Tail and bottom padding depend on the next message, while the header and gap depend on
 * the previous one.
 */
package com.syrivan.messages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrivan.database.chat.Message
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.mediumGrey
import com.syrivan.models.ChatId
import com.syrivan.utils.checkIfSameDay
import com.syrivan.utils.convertTimestampToDayDateString
import com.sendbird.android.BaseMessage

class MessageListItem(
    private val items: List<Message>,
    private val messages: List<Message>,
    private val selfChatId: ChatId,
    private val failedMessageRetryReaction: (message: Message) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val message = items[index]
        val first = index == 0
        val last = index == messages.lastIndex
        // A following message that has not succeeded in sending counts as a break, which gives
        // this row extra bottom padding.
        val nextUnsent =
            index < messages.lastIndex && messages[index + 1].sendingStatus != BaseMessage.SendingStatus.SUCCEEDED
        val sameDayBelow =
            !last && checkIfSameDay(messages[index + 1].createdAt, message.createdAt)
        // True on the last row, before a day change, or before an unsent message; with five
        // messages, index 4 is last, so it is true.
        val extraBottomPadding =
            last || !sameDayBelow || nextUnsent
        val sameUserBelow =
            index < messages.lastIndex && messages[index + 1].sender == message.sender
        // The tail shows wherever extra padding does, and also before a message from a different
        // sender.
        val tailVisible =
            extraBottomPadding || (index < messages.lastIndex && !sameUserBelow)
        val isSelf = message.sender == selfChatId.value
        // The first row always starts a new day, and the short-circuit means messages[index - 1]
        // is only read when index is above zero.
        val newDay = first || !checkIfSameDay(message.createdAt, messages[index - 1].createdAt)
        // These two flags exclude each other and are both false on the first row or a new day,
        // where the day header already separates rows.
        val isDifferentPreviousSender =
            !first && messages[index - 1].sender != message.sender && !newDay
        val isSamePreviousSender =
            !first && messages[index - 1].sender == message.sender && !newDay

        if (newDay) {
            val dayDateString = convertTimestampToDayDateString(message.createdAt)
            Text(
                text = dayDateString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Dimensions.Spaces.largePadding,
                        bottom = Dimensions.Spaces.largePadding
                    ),
                style = NeueCostarTypography.overline,
                color = mediumGrey
            )
        }

        // A sender change gets the large gap, while consecutive messages from one sender get 8dp.
        if (isDifferentPreviousSender) {
            Spacer(modifier = Modifier.height(Dimensions.Spaces.largePadding))
        } else if (isSamePreviousSender) {
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Own messages sit at the bottom end and other messages at the bottom start.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (isSelf) Alignment.BottomEnd else Alignment.BottomStart,
        ) {
            MessageItem(
                isSelf = isSelf,
                hasTail = tailVisible,
                extraBottomPadding = extraBottomPadding,
                message = message,
                failedMessageRetryReaction = failedMessageRetryReaction,
            )
        }
    }
}
