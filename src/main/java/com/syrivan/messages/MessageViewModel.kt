/*
 * Drives one direct-message thread screen. On creation it loads chat credentials, fetches the
 * group channel for the friend from the navigation args, loads that channel's messages and marks
 * them read, publishes a Loaded state, then keeps collecting incoming messages. Received and sent
 * messages are merged into the state's content list, sorted by createdAt. The cached channel and
 * chatCredentials fields are shared by the init pipeline and the send methods. Sends do nothing
 * until channel is set, so sendMessageWithGroupChannelFetch fetches the channel first when it is
 * missing.
 */
package com.syrivan.messages

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.database.CostarDatabase
import com.syrivan.database.chat.Message
import com.syrivan.database.chat.insertNewMessageAndUpsertChannel
import com.syrivan.datastore.ChatCredentials
import com.syrivan.datastore.chat.ChatCredentialsSource
import com.syrivan.defaultConfig
import com.syrivan.messages.data.MessageDataSource
import com.syrivan.messages.data.registerMessageReceiverFlow
import com.syrivan.models.ChatId
import com.syrivan.networking.AsyncFetch
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.DispatcherSet
import com.syrivan.utils.flatMapMergeFromAsyncFetch
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.UserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MessageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val database: CostarDatabase,
    val dispatcherSet: DispatcherSet,
    val source: MessageDataSource,
    val preferences: CostarPreferences,
    private val chatCredentialsSource: ChatCredentialsSource,
) : ViewModel() {
    val tag = "MessageViewModel"
    val args = MessageFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Set as a side effect inside the fetch pipelines; while it is null, every send is a silent
     * no-op.
     */
    private var channel: BaseChannel? = null
    private var chatCredentials: ChatCredentials? = null
    val state = MutableStateFlow<MessageThreadState>(MessageThreadState.Loading)

    init {
        viewModelScope.launch(dispatcherSet.IO) {
            // Without a chat uuid the thread cannot be resolved, so it goes straight to Error and
            // no network call is made.
            if (args.friend.chatUuid == null) {
                state.emit(MessageThreadState.Error(args.friend))
                return@launch
            }

            // If this returns null, the elvis branch at the end of the let emits Error instead.
            chatCredentials = chatCredentialsSource.getInitial()
            chatCredentials?.let { credentials ->
                val fetch = source.getGroupChannel(
                    credentials,
                    args.friend,
                    credentials.isActive
                ).flatMapMergeFromAsyncFetch { fetchedChannel ->
                    this@MessageViewModel.channel = fetchedChannel.serializedData
                    // The channel is stored before messages load, so sends and the channel-url
                    // check in onNewMessage work as soon as it arrives.
                    source.getMessagesAndMarkAsRead(fetchedChannel.channelUrl)
                }.catch {
                    // Turns an exception from the channel or message fetch into an ExpectedError
                    // item rather than letting it end the flow.
                    emit(AsyncFetch.Failure.ExpectedError(it))
                }.flatMapMergeFromAsyncFetch { messages ->
                    state.emit(
                        MessageThreadState.Loaded(
                            selfChatId = ChatId(credentials.uuid),
                            content = messages,
                            friend = args.friend,
                            defaultMessage = defaultMessage,
                        )
                    )

                    // Once Loaded is emitted, the stream becomes the live receiver flow, and each
                    // pair it emits reaches onNewMessage through the collect below.
                    registerMessageReceiverFlow(tag)
                }.catch {
                    // Fall back to an empty thread so the user can still start a conversation
                    state.emit(
                        MessageThreadState.Loaded(
                            selfChatId = ChatId(credentials.uuid),
                            content = emptyList(),
                            friend = args.friend,
                            defaultMessage = defaultMessage,
                        )
                    )
                }
                // Suspends for as long as the receiver flow keeps emitting, within viewModelScope.
                fetch.collect {
                    onNewMessage(it)
                }
            } ?: state.emit(MessageThreadState.Error(args.friend))
        }
    }

    private suspend fun onNewMessage(messageInfo: Pair<GroupChannel, BaseMessage>) {
        chatCredentials?.let { credentials ->
            val messageInserted = database.insertNewMessageAndUpsertChannel(
                credentials.uuid,
                messageInfo
            )
            val message = Message.toMessage(messageInfo.second)
            // The message is persisted whatever its channel, but it is shown only if it belongs to
            // the open channel and the insert reported true, so it is not appended twice.
            if (message.channelUrl == channel?.url && messageInserted) {
                updateMessages(message)
            }
        }
    }

    fun resendMessage(message: Message) {
        viewModelScope.launch(dispatcherSet.IO) {
            sendMessageWithBehavior(message.message) { fetch ->
                if (fetch !is AsyncFetch.Success) {
                    return@sendMessageWithBehavior
                }

                state.update { currentState ->
                    if (currentState is MessageThreadState.Loaded) {
                        // minus drops the locally held copy by equality, and the server's copy is
                        // added with its own createdAt, so the sort can move it to a new position.
                        val content =
                            currentState.content.minus(message)
                                .plus(Message.toMessage(fetch.value))
                                .sortedBy { it.createdAt }
                        currentState.copy(
                            content = content,
                        )
                    } else currentState
                }
            }
        }
    }

    /**
     * Suspends until the send flow completes; afterSend runs only after a Success has been
     * appended.
     */
    suspend fun sendMessage(message: String, afterSend: (() -> Unit)? = null) {
        sendMessageWithBehavior(message) { fetch ->
            if (fetch !is AsyncFetch.Success) {
                return@sendMessageWithBehavior
            }

            updateMessages(Message.toMessage(fetch.value))
            afterSend?.invoke()
        }
    }

    fun sendMessageWithGroupChannelFetch(message: String, afterSend: (() -> Unit)? = null) {
        viewModelScope.launch(dispatcherSet.IO) {
            if (channel != null) {
                sendMessage(message, afterSend)
            } else {
                // Credentials are reloaded here, and the channel is requested with true rather
                // than the isActive flag used in init.
                chatCredentials = chatCredentialsSource.getInitial()
                chatCredentials?.let { credentials ->
                    source.getGroupChannel(
                        credentials,
                        args.friend,
                        true
                    ).flatMapMergeFromAsyncFetch { fetchedChannel ->
                        this@MessageViewModel.channel = fetchedChannel.serializedData
                        // The message is sent before the receiver flow is registered, and it is
                        // appended directly by sendMessage.
                        sendMessage(message, afterSend)
                        registerMessageReceiverFlow(tag)
                    }.collect {
                        onNewMessage(it)
                    }
                }
            }
        }
    }

    /**
     * Recomputed on each read; it is the remote-config birthday text for SolarReturn and an empty
     * string otherwise.
     */
    private val defaultMessage: String
        get() {
            val prepopulatedMessage = args.prepopulatedMessage
            return if (prepopulatedMessage is DmPrepopulatedMessage.SolarReturn) {
                defaultConfig.getString(RemoteConfigKey.birthday_DM_text_android)
            } else ""
        }

    private suspend fun sendMessageWithBehavior(
        message: String,
        onResult: suspend (fetch: AsyncFetch<UserMessage, Throwable>) -> Unit
    ) {
        // With no channel, onResult is never called, so callers get no success or failure signal.
        if (channel != null) {
            val trimmedText = message.trim()
            // Messages are capped at 500 characters
            (if (trimmedText.length > 500) {
                // Keeps indices 0 to 499, for example a 620-character text becomes its first 500
                // characters; trimming happens first, so surrounding whitespace does not count
                // toward the cap.
                trimmedText.subSequence(IntRange(0, 499))
            } else {
                trimmedText
            }).let { acceptableMessage ->
                if (acceptableMessage.isNotBlank()) {
                    // Whitespace-only input becomes empty after trimming and is skipped above.
                    source.sendMessage(channel!!, acceptableMessage.toString())
                        .collect { onResult(it) }
                }
            }
        }
    }

    private suspend fun updateMessages(newMessage: Message) {
        // update retries its lambda atomically; in Loading or Error states the message is not
        // added to the list.
        state.update { currentState ->
            if (currentState is MessageThreadState.Loaded) {
                val content =
                    currentState.content
                        .plus(newMessage)
                        .sortedBy { it.createdAt }

                currentState.copy(
                    content = content
                )
            } else currentState
        }
    }
}
