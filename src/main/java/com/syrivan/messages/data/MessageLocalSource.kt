package com.syrivan.messages.data

import com.syrivan.database.CostarDatabase
import com.syrivan.database.chat.Channel
import com.syrivan.database.chat.Message
import com.syrivan.database.chat.insertChannelsAndDMUsers
import com.syrivan.database.core.Friend
import com.syrivan.datastore.ChatCredentials
import com.syrivan.networking.AsyncFetch
import com.syrivan.utils.DispatcherSet
import com.sendbird.android.BaseChannel
import com.sendbird.android.UserMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * A thread's data from the chat cache: the stored channel shared with a friend and its stored
 * messages. Each read emits once. Sending needs the chat service, so this source cannot send.
 */
class MessageLocalSource(
    private val database: CostarDatabase,
    private val dispatcherSet: DispatcherSet,
) : MessageDataSource {

    /** A failure when no channel with the friend is stored. */
    override fun getGroupChannel(
        credentials: ChatCredentials,
        friend: Friend,
        isActive: Boolean
    ): Flow<AsyncFetch<Channel, Throwable>> = flow<AsyncFetch<Channel, Throwable>> {
        val channel = friend.chatUuid?.let { database.channelDao().findChannelsWithFriendId(it).firstOrNull() }
        emit(if (channel != null) AsyncFetch.Success(channel) else AsyncFetch.Failure.UnexpectedError())
    }.flowOn(dispatcherSet.IO)

    /** The stored messages, oldest first; nothing is marked read. */
    override fun getMessagesAndMarkAsRead(
        channelUrl: String,
        isActive: Boolean
    ): Flow<AsyncFetch<List<Message>, Throwable>> = flow<AsyncFetch<List<Message>, Throwable>> {
        emit(AsyncFetch.Success(database.messageDao().getMessagesFromChannel(channelUrl).sortedBy { it.createdAt }))
    }.flowOn(dispatcherSet.IO)

    override fun sendMessage(
        channel: BaseChannel,
        message: String
    ): Flow<AsyncFetch<UserMessage, Throwable>> = flowOf(AsyncFetch.Failure.UnexpectedError())

    /** Stores [channel] as the one shared with [friend], and the friend with it. */
    fun updateGroupChannel(channel: Channel, friend: Friend) {
        database.friendDao().insertOrUpdate(friend)
        database.insertChannelsAndDMUsers(channel to friend)
    }
}
