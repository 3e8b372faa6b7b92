package com.syrivan.messages.data

import com.syrivan.CostarApplication
import com.syrivan.database.chat.Channel.Companion.toChannel
import com.syrivan.database.chat.Message.Companion.toLastMessage
import com.syrivan.database.core.Friend.Companion.toFriend
import com.syrivan.datastore.ChatCredentials
import com.syrivan.models.FriendData
import com.syrivan.models.SuggestedFriend
import com.syrivan.networking.AsyncFetch
import com.syrivan.networking.CostarApi
import com.syrivan.utils.wrapAsyncFetch
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import retrofit2.Response

/**
 * The inbox's data from the chat service and the server: conversations are the user's channels
 * with messages, each paired with the friend who is its other member; friend requests are the
 * server's suggestions.
 */
class ConversationsNetworkSource(
    val application: CostarApplication,
    val api: CostarApi,
) : ConversationsDataSource {

    /** Channels whose other member is no friend of the user's are left out. */
    override fun getConversations(
        credentials: ChatCredentials,
        localOnly: Boolean,
    ): Flow<AsyncFetch<List<ConversationItem>, Throwable>> =
        wrapAsyncFetch {
            initializeSendbird(application.applicationContext)
                .flatMapMerge { sendbirdConnect(credentials.uuid, credentials.accessToken) }
                .flatMapMerge { queryGroupChannelList() }
                .map { channels ->
                    val friends = getFriends()
                    channels.mapNotNull { channel ->
                        val otherMember = channel.members.firstOrNull { it.userId != credentials.uuid }
                        friends.find { it.chatUuid?.value == otherMember?.userId }?.let { friend ->
                            ConversationItem(friend.toFriend(), channel.toChannel(), channel.toLastMessage())
                        }
                    }
                }
        }

    override fun getFriendRequests(): Flow<AsyncFetch<List<SuggestedFriend>, Throwable>> =
        wrapAsyncFetch { flowOf(api.getSuggestedFriendsCoroutine().successBody()) }

    /** Accepting a request adds its sender as a friend. */
    override fun acceptFriendRequest(friend: SuggestedFriend): Flow<AsyncFetch<Unit, Throwable>> =
        wrapAsyncFetch { flowOf(api.addFriendCoroutine(friend.userId).successBody()) }

    /** Rejecting a request removes its sender from the user's people. */
    override fun rejectFriendRequest(friend: SuggestedFriend): Flow<AsyncFetch<Unit, Throwable>> =
        wrapAsyncFetch { flowOf(api.blockFriendCoroutine(friend.userId).successBody()) }

    private suspend fun getFriends(): List<FriendData> =
        when (val result = api.getFriendsCoroutine()) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure.NetworkFailure -> throw result.error
            is ApiResult.Failure -> throw IllegalStateException("Friends could not be fetched: $result")
        }

    /**
     * The body of a 2xx response (Unit for one without a body, for routes that answer nothing); any
     * other status throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Response<T>.successBody(): T =
        if (isSuccessful) body() ?: Unit as T else throw HttpException(this)
}
