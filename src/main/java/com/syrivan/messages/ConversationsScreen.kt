/*
 * Renders the messages tab: a friend-request section above a list of conversations, both driven by
 * the view model's state flow. ConversationsScreen collects that state and picks one whole-screen
 * outcome (error, empty, loading, or the two sections). It routes retries and request responses to
 * the view model, and sends conversation taps out through screenEvent. While the loaded requests
 * state holds a rejectingFriend, a confirmation dialog is shown. ConversationsSection,
 * ConversationsList, UserRows and TimestampText lead from a MessagesState down to one tappable
 * row.
 */
package com.syrivan.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.mediumGrey
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.offBlack
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.CostarDialog
import com.syrivan.design.composable.DefaultLoadingProgressCircle
import com.syrivan.design.composable.FancyLoadingComposable
import com.syrivan.design.composable.getString
import com.syrivan.messages.data.ConversationItem
import com.syrivan.models.SuggestedContext
import com.syrivan.utils.convertTimestampToRelativeDateString
import com.syrivan.utils.getDisplayableName

@Composable
fun ConversationsScreen(
    viewModel: ConversationsViewModel = hiltViewModel(),
    screenEvent: (ConversationsScreenEvent) -> Unit,
) {
    // The flags below are recomputed from the collected state on every recomposition. The when
    // checks them in order, so error wins over empty and empty wins over loading.
    val state = viewModel.state.collectAsState()
    val requestsState = state.value.requestsState
    val messagesState = state.value.messagesState
    // The full-screen error appears only when both sections failed, or when credentials are missing.
    // If just one section fails, it shows its own inline error with a retry.
    val isError = (requestsState == RequestsState.Error && messagesState == MessagesState.Error)
        || state.value.credentialsMissing
    // Empty needs both sections Loaded with no content. If requests are Loaded but empty while
    // messages are still Loading, isEmpty and isLoading are both false, so the else branch draws
    // the sections.
    val isEmpty = (requestsState is RequestsState.Loaded && messagesState is MessagesState.Loaded)
        && (requestsState.content.isEmpty() && messagesState.content.isEmpty())
    // The full-screen loader needs both sections Loading. Once either one arrives, the sections
    // render, and a still-loading conversations section shows a small spinner in its place.
    val isLoading = (requestsState is RequestsState.Loading && messagesState is MessagesState.Loading)

    when {
        isError -> ErrorScreen(
            reload = {
                viewModel.retry()
            },
        )

        isEmpty -> EmptyScreen(
            showAllFriends = {
                screenEvent(ConversationsScreenEvent.ShowAllFriends)
            },
        )

        isLoading -> FancyLoadingComposable(Modifier.fillMaxSize())
        else -> {
            Column {
                RequestsSection(
                    requestsState,
                    requestsReaction = {
                        when (it) {
                            is RequestsEvent.Selected -> viewModel.respondFriendRequest(it.friend, accept = true)
                            is RequestsEvent.ThinkingAboutRejecting -> viewModel.thinkAboutRejectingFriend(it.friend)
                            // Retry here reloads only friend requests and leaves conversations
                            // untouched.
                            RequestsEvent.Retry -> viewModel.reloadFriendRequests()
                        }
                    },
                )

                // Selecting a conversation leaves this screen through screenEvent, carrying that
                // conversation's friend. Retry stays inside the view model.
                ConversationsSection(messagesState) { conversationsEvent ->
                    when (conversationsEvent) {
                        is ConversationsEvent.Selected -> screenEvent(
                            ConversationsScreenEvent.FriendSelected(conversationsEvent.item.friend),
                        )

                        ConversationsEvent.Retry -> viewModel.reloadConversations()
                    }
                }
            }
            // rejectingFriend is read only while requests are Loaded. The dialog sits in the same
            // else branch as the sections, so it is not drawn when the screen switches to error,
            // empty or loading.
            if (requestsState is RequestsState.Loaded) {
                requestsState.rejectingFriend?.let { friend ->
                    val isSuggestion = friend.context != SuggestedContext.Requested
                    // Dismissing only clears the pending friend. Confirming first sends the
                    // rejection (accept = false) and then clears it, so the dialog closes in both
                    // cases.
                    CostarDialog(
                        title = (if (isSuggestion) R.string.remove_suggestion else R.string.reject_request)
                            .getString(),
                        text =
                            (if (isSuggestion) {
                                R.string.remove_suggestion_description
                            } else {
                                // Both description strings are formatted with the name that
                                // getDisplayableName derives from the friend's displayName and
                                // username.
                                R.string.reject_request_description
                            }).getString(getDisplayableName(friend.displayName, friend.username)),
                        confirmText = (if (isSuggestion) R.string.remove_suggestion_prompt else R.string.remove)
                            .getString(),
                        dismissText = R.string.dont_remove.getString(),
                        onDismiss = {
                            viewModel.finishThinkingAboutRejectingFriend()
                        },
                        onConfirm = {
                            viewModel.respondFriendRequest(friend, accept = false)
                            viewModel.finishThinkingAboutRejectingFriend()
                        },
                    )
                }
            }
        }
    }
}

@Composable
fun ConversationsSection(
    conversationsState: MessagesState,
    conversationsReaction: (ConversationsEvent) -> Unit,
) {
    // The section header is drawn in every state, including loading and error.
    Text(
        text = R.string.conversations_section_messages.getString(),
        modifier = Modifier.padding(
            start = Dimensions.Spaces.largePadding,
            top = Dimensions.Spaces.largePadding,
            bottom = Dimensions.Spaces.smallPadding,
        ),
        style = NeueCostarTypography.overline,
    )

    when (conversationsState) {
        // The loading state shows a small centred spinner in place of the list.
        MessagesState.Loading -> Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.Spaces.largePadding),
            contentAlignment = Alignment.Center,
        ) {
            DefaultLoadingProgressCircle()
        }
        // The inline error's retry goes back through the reaction, which ConversationsScreen maps
        // to reloadConversations.
        MessagesState.Error -> InlineError {
            conversationsReaction(ConversationsEvent.Retry)
        }
        is MessagesState.Loaded -> ConversationsList(conversationsState.content, conversationsReaction)
    }
}

@Composable
fun UserRows(item: ConversationItem, reaction: (ConversationsEvent) -> Unit) {
    // clickable is applied before padding, so the vertical padding is inside the touch area and a
    // tap anywhere on the full-width row selects the conversation.
    Row(
        modifier = Modifier
            .clickable {
                reaction.invoke(ConversationsEvent.Selected(item))
            }
            .padding(vertical = 9.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        UserImage(
            Modifier
                .padding(start = 19.dp, end = 10.dp)
                .size(30.dp),
            photoUrl = item.friend.profilePhotoUrl,
            showPersonIcon = true,
        )

        // weight(1f) gives the name and preview column the width left over between the avatar and
        // the timestamp.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 15.dp),
        ) {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // A null displayName renders as empty text.
                Text(
                    text = item.friend.displayName ?: "",
                    style = NeueCostarTypography.oldBody2,
                )
                // The gap before the @username appears only when the name has visible characters,
                // so a missing or blank name leaves no leading space.
                if (!item.friend.displayName.isNullOrBlank()) {
                    Spacer(modifier = Modifier.width(5.dp))
                }
                Text(
                    text = "@" + item.friend.username,
                    color = mediumGrey,
                    style = NeueCostarTypography.oldBody2,
                )
            }
            Text(
                text = item.lastMessage.message.adaptForMessagePreview(),
                color = if (item.channel.unreadMessageCount > 0) {
                    offBlack
                } else {
                    mediumGrey
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = NeueCostarTypography.overline,
            )
        }
        TimestampText(
            timestamp = item.lastMessage.createdAt.convertTimestampToRelativeDateString(),
            unread = item.channel.unreadMessageCount > 0,
        )
    }
    Divider(
        modifier = Modifier.padding(
            start = Dimensions.Spaces.largePadding,
            end = Dimensions.Spaces.largePadding,
        ),
        color = mediumGrey,
        thickness = 0.5.dp,
    )
}

@Composable
private fun String.adaptForMessagePreview(): String {
    // For example, a 40-character message passes its first 32 characters into the
    // message_format_preview format string. A message of 32 characters or fewer is shown
    // unchanged.
    val maxPreviewLength = 32
    return if (this.length > maxPreviewLength) {
        R.string.message_format_preview.getString(this.substring(startIndex = 0, endIndex = maxPreviewLength))
    } else {
        this
    }
}

@Composable
private fun TimestampText(
    modifier: Modifier = Modifier,
    timestamp: String,
    unread: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The unread marker is decorative, so it has no content description. When it is absent,
        // the timestamp simply sits at the end of the row.
        if (unread) {
            Image(
                modifier = Modifier.padding(top = 5.dp, end = 6.dp),
                painter = painterResource(id = R.drawable.ic_red_notif_rectangle),
                contentDescription = null,
            )
        }
        Text(
            modifier = Modifier.padding(end = 25.dp),
            text = timestamp,
            color = mediumGrey,
            style = NeueCostarTypography.overline,
        )
    }
}

@Composable
fun ConversationsList(
    items: List<ConversationItem>,
    reaction: (ConversationsEvent) -> Unit,
) {
    Column {
        // The top divider is drawn only when there are rows to follow. Otherwise the inline empty
        // view is shown, and the LazyColumn below still composes with zero items.
        if (items.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(
                    start = Dimensions.Spaces.largePadding,
                    end = Dimensions.Spaces.largePadding,
                ),
                color = mediumGrey,
                thickness = 0.5.dp,
            )
        } else {
            InlineConversationsEmpty()
        }
        LazyColumn(modifier = Modifier.padding(top = 0.dp)) {
            // Rows are addressed by index with no stable key, and every row gets the same reaction
            // callback.
            items(items.size) { position ->
                UserRows(items[position], reaction)
            }
        }
    }
}
