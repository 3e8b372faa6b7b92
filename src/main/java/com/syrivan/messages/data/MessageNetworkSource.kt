/*
 * Reads and writes chat data through Sendbird: it opens a channel between the user and a friend,
 * loads a channel's history after marking the channel read, and sends text. Each method builds its
 * flow chain inside wrapAsyncFetch, so results arrive as AsyncFetch values.
 */
package com.syrivan.messages.data

import com.syrivan.CostarApplication
import com.syrivan.database.chat.Channel
import com.syrivan.database.chat.Channel.Companion.toChannel
import com.syrivan.database.chat.Message
import com.syrivan.database.chat.Message.Companion.toMessage
import com.syrivan.database.core.Friend
import com.syrivan.datastore.ChatCredentials
import com.syrivan.networking.AsyncFetch
import com.syrivan.utils.wrapAsyncFetch
import com.sendbird.android.BaseChannel
import com.sendbird.android.GroupChannel
import com.sendbird.android.UserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map

class MessageNetworkSource @Inject constructor(
    val application: CostarApplication,
) : MessageDataSource {
    override fun getGroupChannel(
        credentials: ChatCredentials,
        friend: Friend,
        isActive: Boolean
    ): Flow<AsyncFetch<Channel, Throwable>> =
        wrapAsyncFetch {
            // A friend with no chat id cannot be placed in a channel, so the exception is thrown
            // here, before any Sendbird call starts.
            val chatUuid = friend.chatUuid ?: throw IllegalArgumentException()
            // Each flatMapMerge starts the next step only after the previous flow emits, so
            // connecting waits for initialization and channel creation waits for the connection.
            initializeSendbird(application.applicationContext)
                .flatMapMerge {
                    sendbirdConnect(credentials.uuid, credentials.accessToken)
                }
                .flatMapMerge {
                    // Because isDistinct is set, Sendbird returns the existing channel for these
                    // two members instead of creating a second one.
                    createChannelWithUserIds(
                        listOf(
                            credentials.uuid,
                            chatUuid.value
                        ),
                        isDistinct = true
                    )
                }
                .map { it.toChannel() }
        }

    override fun getMessagesAndMarkAsRead(
        channelUrl: String,
        isActive: Boolean
    ): Flow<AsyncFetch<List<Message>, Throwable>> =
        wrapAsyncFetch {
            // The channel is marked read before its history is queried. The null handler means the
            // result of marking is not awaited.
            getChannelFlow(channelUrl).flatMapMerge { groupChannel ->
                groupChannel.markAsRead(null)
                val messageListQuery = groupChannel.createPreviousMessageListQuery()
                messageListQuery
                    .loadFlow(200, false)
                    .map { messages ->
                        messages.map { toMessage(it) }
                    }
            }
        }

    override fun sendMessage(
        channel: BaseChannel,
        message: String
    ): Flow<AsyncFetch<UserMessage, Throwable>> =
        wrapAsyncFetch {
            // Only group channels are marked read, so other BaseChannel kinds are sent without
            // marking.
            if (channel is GroupChannel) {
                channel.markAsRead(null)
            }
            sendSendbirdMessage(channel, message)
        }
}
