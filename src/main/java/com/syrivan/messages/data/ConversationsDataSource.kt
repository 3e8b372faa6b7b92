package com.syrivan.messages.data

import com.syrivan.datastore.ChatCredentials
import com.syrivan.models.SuggestedFriend
import com.syrivan.networking.AsyncFetch
import kotlinx.coroutines.flow.Flow

/**
 * The inbox's data: the user's conversations and the friend requests they can answer. localOnly
 * asks for the cached conversations alone.
 */
interface ConversationsDataSource {
    fun getConversations(
        credentials: ChatCredentials,
        localOnly: Boolean = false,
    ): Flow<AsyncFetch<List<ConversationItem>, Throwable>>

    fun getFriendRequests(): Flow<AsyncFetch<List<SuggestedFriend>, Throwable>>

    fun acceptFriendRequest(friend: SuggestedFriend): Flow<AsyncFetch<Unit, Throwable>>

    fun rejectFriendRequest(friend: SuggestedFriend): Flow<AsyncFetch<Unit, Throwable>>
}
