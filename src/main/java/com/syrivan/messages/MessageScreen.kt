/*
 * Renders one chat thread in Compose. MessageScreen collects the view model's state and shows one
 * of three views: a loading animation, the loaded thread, or an error panel with a disabled input.
 * In the loaded view, MessageList draws a header row and then the message bubbles, and
 * MessageInput passes typed text to the view model's send call. That call's afterSend callback
 * scrolls the same LazyListState to the new row. MessageItem chooses the bubble side, the content
 * and a status line, and ReverseTimestamp refreshes its relative time on a timer that slows as the
 * message ages.
 */
package com.syrivan.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.syrivan.R
import com.syrivan.database.chat.Message
import com.syrivan.database.core.Friend
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.FancyLoadingComposable
import com.syrivan.design.composable.GenericError
import com.syrivan.design.composable.getString
import com.syrivan.design.exlightWhite
import com.syrivan.design.mediumGrey
import com.syrivan.design.mediumLightGrey
import com.syrivan.design.red
import com.syrivan.models.ChatId
import com.syrivan.utils.convertTimestampToRelativeDateString
import com.syrivan.utils.getDisplayableName
import com.sendbird.android.BaseMessage
import com.sendbird.android.FileMessage
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Top-level screen that switches on the view model state. It owns the list scroll state so that
 * both the initial scroll and the post-send scroll act on one list.
 */
@Composable
fun MessageScreen(
    model: MessageViewModel = hiltViewModel(),
) {
    // Delegated with `by`, so each emission of the state flow recomposes this screen with the
    // current value.
    val contentState by model.state.collectAsState()
    // Created here rather than inside MessageList so that the afterSend lambda below can scroll
    // the same list the user sees.
    val messageListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Binding the value to a local val lets each branch smart cast it, because a delegated
    // property cannot be smart cast.
    when (val value = contentState) {
        is MessageThreadState.Loading -> {
            FancyLoadingComposable(
                modifier = Modifier.background(exlightWhite),
            )
        }
        is MessageThreadState.Loaded -> {
            // SpaceBetween together with weight(1f) on the list gives the list all spare height
            // and keeps the input pinned to the bottom.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // Failed bubbles call resendMessage when tapped. The view model receives the
                // Message exactly as it was rendered.
                MessageList(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    state = messageListState,
                    selfChatId = value.selfChatId,
                    friend = value.friend,
                    items = value.content,
                    failedMessageRetryReaction = model::resendMessage,
                )

                // defaultMessage only seeds the field's first value. onSend passes the typed text
                // to the group-channel send, and the field clears itself afterwards.
                MessageInput(
                    defaultMessage = value.defaultMessage,
                    onSend = { messageInput ->
                        model.sendMessageWithGroupChannelFetch(
                            message = messageInput,
                            afterSend = {
                                // Scroll to the newest message once it has been sent
                                coroutineScope.launch {
                                    // The header occupies index 0, so message i sits at index i +
                                    // 1 and index content.size + 1 is the row of the message added
                                    // after the list captured when this lambda was made.
                                    messageListState.animateScrollToItem(value.content.size + 1)
                                }
                            },
                        )
                    },
                )
            }
        }
        is MessageThreadState.Error -> {
            // Error layout keeps the input bar in place so the screen shape matches the loaded
            // state.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // The primary message includes the friend's display name, which the Error state
                // must therefore carry.
                GenericError(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(Dimensions.Spaces.enormousPadding),
                    iconDrawableId = R.drawable.cutout_sculpture_08,
                    messageText = getString(
                        R.string.message_error_unavailable_primary,
                        value.friend.getDisplayableName()
                    ),
                    subText = getString(R.string.message_error_unavailable_subtext),
                )
                // Disabled, with onSend left null, so tapping the send icon still clears the empty
                // field but sends nothing.
                MessageInput(
                    enabled = false,
                )
            }
        }
    }
}

/**
 * Lazy list whose row 0 is the header, so message i sits at row i + 1.
 */
@Composable
fun MessageList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    selfChatId: ChatId,
    friend: Friend,
    items: List<Message>,
    failedMessageRetryReaction: (Message) -> Unit,
) {
    // Keyed on the state object, so it runs only when this list first enters composition, not each
    // time items change; later scrolling is left to the send callback.
    LaunchedEffect(state) {
        // With no messages the list holds only the header, so nothing is scrolled.
        if (items.isNotEmpty()) {
            // items.size is the last row index: with 3 messages the rows are 0..3, so it scrolls
            // to row 3.
            state.scrollToItem(items.size)
        }
    }
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // Header
        item {
            // Always the first row, above any messages.
            ChatHistoryHeader(friend = friend)
        }

        // Messages
        itemsIndexed(items) { index, message ->
            val previousMessage: Message? = items.getOrNull(index - 1)
            // Timestamps appear only under the first message of a run from one sender. For senders
            // A, A, B, rows 0 and 2 show a time. For index 0 the previous message is null, so the
            // comparison is with null.
            val isPreviousMessageSameSender =
                previousMessage?.sender == message.sender
            when {
                // A message equal to the one before it renders nothing, which hides consecutive
                // duplicates while still using a list slot.
                previousMessage == message -> {}
                // Only messages with non-empty text are drawn, and this applies to file messages
                // as well.
                message.message.isNotEmpty() ->
                    MessageItem(
                        self = selfChatId == ChatId(message.sender),
                        showTimeStamp = !isPreviousMessageSameSender,
                        isLastItem = index == items.lastIndex,
                        message = message,
                        failedMessageRetryReaction = { failedMessage ->
                            failedMessageRetryReaction(failedMessage)
                        },
                    )

                else -> {} // Can have chats with empty messages that should not be displayed
            }
        }
    }
}

@Composable
fun ChatHistoryHeader(friend: Friend) {
    Column(
        modifier = Modifier.padding(Dimensions.Spaces.enormousPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.cutout_flower_02),
            contentDescription = null,
            modifier = Modifier.scale(0.5f),
        )
        Text(
            modifier = Modifier.padding(top = Dimensions.Spaces.largeSpace),
            text = getString(
                R.string.message_chat_history_header,
                friend.getDisplayableName()
            ),
            color = mediumGrey,
            style = NeueCostarTypography.bodyMono,
        )
    }
}

/**
 * Draws one bubble plus a status line below it: a relative time, a pending note or a red error.
 */
@Composable
fun MessageItem(
    self: Boolean,
    showTimeStamp: Boolean,
    isLastItem: Boolean,
    message: Message,
    failedMessageRetryReaction: (Message) -> Unit,
) {
    // Horizontal alignment places the user's own messages on the right and everyone else's on the
    // left.
    Column(
        modifier = Modifier
            .padding(start = Dimensions.Spaces.largePadding, end = Dimensions.Spaces.largePadding)
            .wrapContentSize(),
        horizontalAlignment = when (self) {
            true -> Alignment.End // Right-align message: (You)
            false -> Alignment.Start // Left-align message: others
        },
    ) {
        // The bubble is at least 100dp wide. It is clickable only when the status is neither
        // SUCCEEDED nor PENDING, so only those other statuses trigger a retry.
        Box(
            modifier = Modifier
                .requiredWidthIn(min = 100.dp)
                .then(
                    when {
                        message.sendingStatus == BaseMessage.SendingStatus.SUCCEEDED ||
                        message.sendingStatus == BaseMessage.SendingStatus.PENDING ->
                            Modifier

                        else ->
                            Modifier.clickable {
                                failedMessageRetryReaction(message)
                            }
                    }
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // matchParentSize makes the background take the size set by the content, and
            // FillBounds stretches the drawable to fit it.
            Image(
                modifier = Modifier.matchParentSize(),
                painter = painterResource(
                    id = when (self) {
                        false -> R.drawable.bg_message_bubble_incoming
                        true -> R.drawable.bg_message_bubble_outgoing
                    }
                ),
                contentScale = ContentScale.FillBounds,
                contentDescription = null,
            )
            // The content branches on the SDK message type. A FileMessage is drawn as an image
            // loaded from its url, and any other type is drawn as the message text.
            when (val serializedData = message.serializedData) {
                is FileMessage -> {
                    val imageModifier = Modifier
                        .size(300.dp)
                        .padding(20.dp)
                    // Coil loads the url asynchronously. The painter is remembered per url, so
                    // recompositions do not reload it.
                    val painter = rememberAsyncImagePainter(serializedData.url)
                    Image(
                        modifier = imageModifier,
                        painter = painter,
                        contentScale = ContentScale.Inside,
                        contentDescription = null,
                    )
                }
                else -> {
                    Text(
                        modifier = Modifier.padding(14.dp),
                        text = message.message,
                        style = NeueCostarTypography.overline,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
        // The line under the bubble depends on sending status. Bottom padding is added only on the
        // final item so the list end is not flush with the input.
        when (message.sendingStatus) {
            BaseMessage.SendingStatus.SUCCEEDED -> {
                if (showTimeStamp) {
                    // The timestamp is shown only when it starts a same-sender run. It is passed
                    // as createdAt minus 500 ms.
                    ReverseTimestamp(
                        showBottomPadding = isLastItem,
                        timestamp = message.createdAt - 500,
                    )
                }
            }
            // Pending messages show a plain note instead of a time.
            BaseMessage.SendingStatus.PENDING -> {
                Text(
                    modifier = Modifier.padding(
                        top = 4.dp,
                        bottom = if (isLastItem) Dimensions.Spaces.smallPadding else 0.dp,
                    ),
                    text = getString(R.string.message_send_pending),
                    fontSize = 11.sp,
                    style = NeueCostarTypography.caption,
                )
            }
            else -> {
                // Every status other than SUCCEEDED and PENDING falls here and is shown as a red
                // error. The bubble above is tappable for a retry in these cases.
                Text(
                    modifier = Modifier.padding(
                        top = 4.dp,
                        bottom = if (isLastItem) Dimensions.Spaces.smallPadding else 0.dp,
                    ),
                    text = getString(R.string.message_send_error),
                    fontSize = 11.sp,
                    style = NeueCostarTypography.caption,
                    color = red,
                )
            }
        }
    }
}

/**
 * Shows how long ago timestamp was. The text recomposes whenever the state-held clock value is
 * refreshed.
 */
@Composable
private fun ReverseTimestamp(
    showBottomPadding: Boolean,
    timestamp: Long,
) {
    // Milliseconds since the epoch, the same unit as createdAt.
    fun currentTime(): Long {
        return Calendar.getInstance().time.time
    }

    // Held in state so that each refresh in the loop below recomposes the text.
    var time by remember { mutableStateOf(currentTime()) }
    // The key is constant, so the loop starts once when this composable enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(null) {
        while (true) {
            time = currentTime()
            // The wait grows with the message's age, so recent messages tick every second and
            // older ones update rarely.
            val delayMillis = getTimeScaleBetweenTwoTimes(
                now = time,
                otherTime = timestamp,
            )
            delay(delayMillis)
        }
    }
    val textModifier = Modifier
        .padding(
            top = 4.dp,
            bottom = if (showBottomPadding) Dimensions.Spaces.smallPadding else 0.dp,
        )
    // Formatted against the stored time rather than the live clock, so the text changes only when
    // the loop refreshes it.
    val relativeTime = timestamp.convertTimestampToRelativeDateString(
        compareTo = time,
    )
    Text(
        modifier = textModifier,
        text = relativeTime,
        fontSize = 11.sp,
        style = NeueCostarTypography.caption,
    )
}

/**
 * Picks a refresh interval from the gap between two times. For example, a 30 s gap gives 1 s, a 10
 * min gap gives 60 s, and a 2 h gap gives 1 h. abs makes the order of the arguments irrelevant.
 */
private fun getTimeScaleBetweenTwoTimes(
    now: Long,
    otherTime: Long,
): Long {
    val delta = abs(now - otherTime)
    return when {
        // The limit is 61 s and 3 660 000 ms is 61 min, so each band extends one step past its
        // unit before the coarser interval applies.
        delta <= 61_000L -> 1_000L
        delta <= 3_660_000L -> 60_000L
        else -> 3_600_000L
    }
}

/**
 * Text field with a send icon. It holds its own draft text and reports it only when the icon is
 * tapped.
 */
@Composable
private fun MessageInput(
    modifier: Modifier = Modifier,
    enabled : Boolean = true,
    defaultMessage: String? = null,
    onSend: ((String) -> Unit)? = null,
) {
    // rememberSaveable keeps the draft across configuration changes. defaultMessage is read only
    // for the initial value, so later changes to it are ignored.
    var messageInput by rememberSaveable { mutableStateOf(defaultMessage ?: "") }
    Column(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(
            color = mediumLightGrey,
            thickness = 0.5.dp,
        )
        Row(
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                top = 18.dp,
                bottom = 19.dp,
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the field all the row width left beside the send icon.
            BasicTextField(
                modifier = Modifier.weight(1f),
                value = messageInput,
                onValueChange = { input -> messageInput = input },
                enabled = enabled,
                textStyle = NeueCostarTypography.overline.copy(
                    textAlign = TextAlign.Start,
                ),
                decorationBox = { innerTextField ->
                    if (messageInput.isEmpty()) {
                        // The hint is drawn only while the draft is empty. innerTextField is still
                        // composed after it, so the cursor and input remain active.
                        Text(
                            text = getString(R.string.message_input_hint),
                            color = mediumGrey,
                            style = NeueCostarTypography.overline,
                            textAlign = TextAlign.Start,
                        )
                    }
                    innerTextField()
                },
            )
            // The icon choice reflects enabled, but the click handler below is attached in both
            // cases.
            Image(
                painter = painterResource(
                    id = when (enabled) {
                        true -> R.drawable.ic_message_enabled_send
                        false -> R.drawable.ic_message_disabled_send
                    },
                ),
                contentDescription = getString(R.string.message_send_button_hint),
                modifier = Modifier.clickable {
                    // Passes the current draft, even an empty one, to onSend if a handler exists.
                    onSend?.invoke(messageInput)
                    // The field is cleared right after the hand-off, whether or not a send
                    // happened.
                    messageInput = ""
                },
            )
        }
    }
}
