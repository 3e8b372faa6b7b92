package com.syrivan.messages.data

import com.syrivan.database.CostarDatabase
import com.syrivan.database.chat.Channel
import com.syrivan.database.chat.Message
import com.syrivan.database.chat.insertChannelsAndDMUsers
import com.syrivan.database.core.Friend
import com.syrivan.datastore.ChatCredentials
import com.syrivan.models.SuggestedFriend
import com.syrivan.networking.AsyncFetch
import com.syrivan.utils.DispatcherSet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Reads the chat tables once and emits a single Success; it never emits Loading or Failure and
 * does not re-emit when the tables change.
 */
class ConversationsLocalSource @Inject constructor(
  private val database: CostarDatabase,
  private val dispatchers: DispatcherSet,
) : ConversationsDataSource {
  override fun getConversations(
    credentials: ChatCredentials,
    localOnly: Boolean
  ): Flow<AsyncFetch<List<ConversationItem>, Throwable>> = flow {
    val channelsWithFriends = database.channelDao().findChannelsWithFriends()
    val channelsWithMessages = database.channelDao().findChannelsWithLastMessages()

    // friends[0] is read below, so the emptiness check keeps that index in range.
    val filteredChannels = channelsWithFriends.filter { (_, friends) ->
      // Keep only channels whose first friend has a chat uuid
      friends.isNotEmpty() && friends[0].chatUuid != null
    }

    // Channels with no stored message are dropped, so the result holds only channels that have
    // both a usable friend and a last message. The two queries' channels are matched by url: the
    // message join's channel columns repeat in the message's, so its keys differ in other fields.
    val result = filteredChannels.mapNotNull { (channel, friends) ->
      val lastMessage = channelsWithMessages.entries.find { it.key.channelUrl == channel.channelUrl }?.value?.getOrNull(0)
      if (lastMessage != null) {
        ConversationItem(
          friend = friends[0],
          channel = channel,
          lastMessage = lastMessage
        )
      } else {
        null
      }
    }
    emit(AsyncFetch.Success(result))
  }

  /**
   * Friend requests need the network, so this source always fails.
   */
  override fun getFriendRequests(): Flow<AsyncFetch<List<SuggestedFriend>, Throwable>> {
    return flowOf(AsyncFetch.Failure.UnexpectedError())
  }

  override fun acceptFriendRequest(friend: SuggestedFriend): Flow<AsyncFetch<Unit, Throwable>> {
    return flowOf(AsyncFetch.Failure.UnexpectedError())
  }

  override fun rejectFriendRequest(friend: SuggestedFriend): Flow<AsyncFetch<Unit, Throwable>> {
    return flowOf(AsyncFetch.Failure.UnexpectedError())
  }

  fun updateConversationData(conversationInfoList: List<ConversationItem>) {
    // Returns at once; the writes run later on the IO dispatcher in a scope not tied to the
    // caller.
    CoroutineScope(dispatchers.IO).launch {
      // Friends are written first, then channel and DM-user links, then messages.
      database.friendDao().apply {
        insertOrUpdate(
          *conversationInfoList.map { it.friend }.toTypedArray()
        )
      }
      // If a channel appears twice, the last item's friend wins.
      val friendsByChannel = conversationInfoList.associate { it.channel to it.friend }
      database.insertChannelsAndDMUsers(friendsByChannel)
      database.messageDao().apply {
        insertOrUpdate(
          *conversationInfoList.map { it.lastMessage }.toTypedArray()
        )
      }
    }
  }
}
