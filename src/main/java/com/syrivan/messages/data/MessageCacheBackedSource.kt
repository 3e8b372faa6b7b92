/*
 * Combines a network source and a local source for chat data. When isActive is true, a call tries
 * the network first, stores any successful result locally, and switches to the local source's flow
 * for any emission that is not a success. When isActive is false, only the local source is read.
 * Sending always goes to the network first, with the local send as the fallback.
 */
package com.syrivan.messages.data

import com.syrivan.database.CostarDatabase
import com.syrivan.database.chat.Channel
import com.syrivan.database.chat.Message
import com.syrivan.database.core.Friend
import com.syrivan.datastore.ChatCredentials
import com.syrivan.networking.AsyncFetch
import com.syrivan.utils.performOnAsyncFetchSuccess
import com.sendbird.android.BaseChannel
import com.sendbird.android.UserMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf

class MessageCacheBackedSource @Inject constructor(
  private val database: CostarDatabase,
  private val networkSource: MessageNetworkSource,
  private val localSource: MessageLocalSource,
) : MessageDataSource {
  override fun getGroupChannel(
    credentials: ChatCredentials,
    friend: Friend,
    isActive: Boolean
  ): Flow<AsyncFetch<Channel, Throwable>> {
    return if (isActive) {
      // flatMapMerge runs a separate inner flow for each network emission, so each non-success
      // emission starts its own local lookup, and all of them are merged.
      networkSource.getGroupChannel(credentials, friend).flatMapMerge {
        if (it is AsyncFetch.Success) {
          // The fetched channel goes to the local source before it is emitted.
          localSource.updateGroupChannel(it.value, friend)
          flowOf(it)
        } else {
          localSource.getGroupChannel(credentials, friend)
        }
      }
    } else {
      localSource.getGroupChannel(credentials, friend)
    }
  }

  override fun getMessagesAndMarkAsRead(
    channelUrl: String,
    isActive: Boolean
  ): Flow<AsyncFetch<List<Message>, Throwable>> {
    return if (isActive) {
      // On success, every fetched message is upserted into the message table, and the branch below
      // passes the success through unchanged.
      networkSource.getMessagesAndMarkAsRead(channelUrl).performOnAsyncFetchSuccess { data ->
        database.messageDao().insertOrUpdate(*data.toTypedArray())
      }.flatMapMerge {
        if (it is AsyncFetch.Success) {
          flowOf(it)
        } else {
          localSource.getMessagesAndMarkAsRead(channelUrl)
        }
      }
    } else {
      localSource.getMessagesAndMarkAsRead(channelUrl)
    }
  }

  override fun sendMessage(
    channel: BaseChannel,
    message: String
  ): Flow<AsyncFetch<UserMessage, Throwable>> {
    return networkSource.sendMessage(channel, message).flatMapMerge {
      if (it is AsyncFetch.Success) {
        // The sent message is converted to the database Message type and stored before the success
        // is emitted.
        val messageToInsert = Message.toMessage(it.value)
        database.messageDao().insertOrUpdate(messageToInsert)
        flowOf(it)
      } else {
        localSource.sendMessage(channel, message)
      }
    }
  }
}
