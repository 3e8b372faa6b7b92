/*
 * Serves conversations by combining a network source with a local source, and sends friend-request
 * calls straight to the network source. With active credentials and localOnly false, each network
 * success goes to localSource.updateConversationData and is re-emitted, while any other result is
 * replaced by the local conversations. Every successful list is then sorted by last message time.
 */
package com.syrivan.messages.data

import com.syrivan.datastore.ChatCredentials
import com.syrivan.models.SuggestedFriend
import com.syrivan.networking.AsyncFetch

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ConversationsCacheBackedSource
    @Inject
    constructor(
        private val networkSource: ConversationsNetworkSource,
        private val localSource: ConversationsLocalSource,
    ) : ConversationsDataSource {
        // Inactive credentials or localOnly true skip the network and read only the local source;
        // for example, isActive false with localOnly false still reads locally.
        override fun getConversations(
            credentials: ChatCredentials,
            localOnly: Boolean,
        ): Flow<AsyncFetch<List<ConversationItem>, Throwable>> =
            if (credentials.isActive && !localOnly) {
                networkSource.getConversations(credentials)
                    .flatMapMerge { fetch ->
                        // Cache successful network results; fall back to local data otherwise
                        if (fetch is AsyncFetch.Success) {
                            localSource.updateConversationData(fetch.value)
                            flowOf(fetch)
                        } else {
                            localSource.getConversations(credentials)
                        }
                    }
            } else {
                localSource.getConversations(credentials)
            }.map { fetch ->
                if (fetch is AsyncFetch.Success) {
                    // Sorting follows both branches, so network and local lists share the
                    // newest-first order; non-success values pass through unchanged.
                    fetch.copy(value = fetch.value.sortedByDescending { it.lastMessage.createdAt })
                } else {
                    fetch
                }
            }

        // Friend-request operations have no local fallback and delegate directly to the network
        // source.
        override fun getFriendRequests(): Flow<AsyncFetch<List<SuggestedFriend>, Throwable>> {
            return networkSource.getFriendRequests()
        }

        override fun acceptFriendRequest(friend: SuggestedFriend): Flow<AsyncFetch<Unit, Throwable>> {
            return networkSource.acceptFriendRequest(friend)
        }

        override fun rejectFriendRequest(friend: SuggestedFriend): Flow<AsyncFetch<Unit, Throwable>> {
            return networkSource.rejectFriendRequest(friend)
        }
    }
