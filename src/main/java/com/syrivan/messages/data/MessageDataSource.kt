/*
 * Contract for loading channels and messages and for sending messages, each returned as a flow of
 * AsyncFetch results. isActive defaults to true, which in the cache-backed implementation means
 * trying the network before the local store.
 */
package com.syrivan.messages.data

import com.syrivan.database.chat.Channel
import com.syrivan.database.chat.Message
import com.syrivan.database.core.Friend
import com.syrivan.datastore.ChatCredentials
import com.syrivan.networking.AsyncFetch
import com.sendbird.android.BaseChannel
import com.sendbird.android.UserMessage
import kotlinx.coroutines.flow.Flow

interface MessageDataSource {
  fun getGroupChannel(
    credentials: ChatCredentials,
    friend: Friend,
    isActive: Boolean = true
  ): Flow<AsyncFetch<Channel, Throwable>>

  fun getMessagesAndMarkAsRead(
    channelUrl: String,
    isActive: Boolean = true
  ): Flow<AsyncFetch<List<Message>, Throwable>>

  fun sendMessage(
    channel: BaseChannel,
    message: String
  ): Flow<AsyncFetch<UserMessage, Throwable>>
}
