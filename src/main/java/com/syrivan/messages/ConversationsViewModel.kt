/*
 * Drives a screen that lists incoming friend requests and chat conversations through one shared
 * state flow. Building it, or calling retry, loads chat credentials, then friend requests, then
 * conversations, in that order in one IO coroutine. If the credentials are active, it then keeps
 * collecting incoming messages, stores each in the database and refreshes the conversations list.
 * Accepting or rejecting a request marks that entry Loading, then Completed, removed, or back to
 * Available depending on the result. The friend picked for a possible rejection is held in the
 * loaded requests state until cleared or replaced.
 */
package com.syrivan.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.syrivan.database.CostarDatabase
import com.syrivan.database.chat.insertNewMessageAndUpsertChannel
import com.syrivan.datastore.ChatCredentials
import com.syrivan.datastore.chat.ChatCredentialsSource
import com.syrivan.messages.data.ConversationsDataSource
import com.syrivan.messages.data.registerMessageReceiverFlow
import com.syrivan.models.SuggestedContext
import com.syrivan.models.SuggestedFriend
import com.syrivan.networking.AsyncFetch
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.DispatcherSet
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ConversationsViewModel @Inject constructor(
    val source: ConversationsDataSource,
    val dispatcherSet: DispatcherSet,
    val preferences: CostarPreferences,
    val database: CostarDatabase,
    private val chatCredentialsSource: ChatCredentialsSource
) : ViewModel() {
    val tag = "ConversationsViewModel"
    /**
     * Null until loadChatCredentials runs, and stays null if getInitial finds none.
     */
    private var chatCredentials: ChatCredentials? = null
    /**
     * Both sections start as Loading, and credentialsMissing is only set once the credentials
     * lookup has finished.
     */
    val state: MutableStateFlow<ConversationsState> = MutableStateFlow(
        ConversationsState(
            requestsState = RequestsState.Loading,
            messagesState = MessagesState.Loading
        )
    )
    val disposables = CompositeDisposable()

    init {
        retry()
    }

    suspend fun onNewMessage(messageInfo: Pair<GroupChannel, BaseMessage>) {
        // Messages that arrive while there are no credentials are dropped, not queued.
        val userId = chatCredentials?.uuid ?: return
        // The screen is refreshed only when the database helper returns true.
        if (database.insertNewMessageAndUpsertChannel(userId, messageInfo)) {
            updateConversationsScreen()
        }
    }

    private suspend fun loadChatCredentials() {
        chatCredentials = chatCredentialsSource.getInitial()
        // credentialsMissing is true exactly when getInitial returned null.
        state.value = state.value.copy(credentialsMissing = chatCredentials == null)
    }

    fun retry() {
        // The steps run one after another in a single coroutine, so requests load only after
        // credentials, and conversations only after requests.
        viewModelScope.launch(dispatcherSet.IO) {
            loadChatCredentials()
            loadFriendRequests()
            loadConversations()
            // Live updates start only when isActive is exactly true. Null or inactive credentials
            // skip the receiver, and the coroutine ends after loading.
            if (chatCredentials?.isActive == true) {
                // Collecting this flow keeps the launched coroutine running for as long as the
                // flow emits.
                registerMessageReceiverFlow(tag).collect {
                    onNewMessage(it)
                }
            }
        }
    }

    private suspend fun updateConversationsScreen() {
        // If conversations are already Loaded, they are refetched in place without going back to
        // Loading, so the current list stays visible. Any other state does a full load instead.
        when (state.value.messagesState) {
            is MessagesState.Loaded -> {
                source.getConversations(chatCredentials!!, true).collect { asyncFetch ->
                    when (asyncFetch) {
                        is AsyncFetch.Success -> {
                            // Only a Success emission replaces the list. Failed refreshes are
                            // ignored and leave the previous content in place.
                            state.update { current ->
                                current.copy(
                                    messagesState = MessagesState.Loaded(
                                        content = asyncFetch.value
                                    )
                                )
                            }
                        }

                        else -> {
                        }
                    }
                }
            }

            else -> loadConversations()
        }
    }

    private suspend fun loadConversations() {
        // Set to Loading even when credentials are null. In that case no fetch runs and the
        // section stays Loading.
        state.update { current -> current.copy(messagesState = MessagesState.Loading) }
        chatCredentials?.let {
            // Every emission overwrites messagesState, and any result other than Success becomes
            // Error.
            source.getConversations(it).collect { asyncFetch ->
                state.update { current -> current.copy(
                    messagesState = when (asyncFetch) {
                        is AsyncFetch.Success -> {
                            MessagesState.Loaded(
                                content = asyncFetch.value
                            )
                        }

                        else -> {
                            MessagesState.Error
                        }
                    }
                ) }
            }
        }
    }

    private suspend fun loadFriendRequests() {
        state.update { current -> current.copy(requestsState = RequestsState.Loading) }
        // Each emission replaces requestsState, and a reload also clears any pending
        // rejectingFriend.
        source.getFriendRequests().collect { asyncFetch ->
            state.update { current -> current.copy(
                requestsState = when (asyncFetch) {
                    is AsyncFetch.Success -> {
                        RequestsState.Loaded(
                            content = asyncFetch.value.map {
                                // Every request starts as Available before filtering.
                                it to SingleRequestState.Available
                            }.filter {
                                // Only requests whose context is Added are kept. For example,
                                // three fetched suggestions with one Added leave a single entry.
                                it.first.context == SuggestedContext.Added
                            },
                            rejectingFriend = null
                        )
                    }

                    else -> {
                        RequestsState.Error
                    }
                }
            ) }
        }
    }

    fun reloadFriendRequests() = viewModelScope.launch(dispatcherSet.IO) {
        loadFriendRequests()
    }

    fun reloadConversations() = viewModelScope.launch(dispatcherSet.IO) {
        loadConversations()
    }

    /**
     * Has no effect unless the requests section is Loaded.
     */
    fun thinkAboutRejectingFriend(friend: SuggestedFriend) {
        val requestsState = state.value.requestsState
        if (requestsState is RequestsState.Loaded) {
            state.value = state.value.copy(
                requestsState = requestsState.copy(
                    rejectingFriend = friend
                )
            )
        }
    }

    fun finishThinkingAboutRejectingFriend() {
        val requestsState = state.value.requestsState
        if (requestsState is RequestsState.Loaded) {
            state.value = state.value.copy(
                requestsState = requestsState.copy(
                    rejectingFriend = null
                )
            )
        }
    }

    fun respondFriendRequest(friend: SuggestedFriend, accept: Boolean) {
        val requestsState = state.value.requestsState
        // Requests without a userId are ignored, because updateRequestState matches entries by
        // userId.
        if (friend.userId != null && requestsState is RequestsState.Loaded) {
            // The entry is marked Loading before the network call starts, using the snapshot read
            // just above.
            state.update { current ->
                current.copy(
                    requestsState = requestsState.updateRequestState(
                        friend,
                        SingleRequestState.Loading
                    )
                )
            }
            viewModelScope.launch(dispatcherSet.IO) {
                val flow =
                    if (accept) source.acceptFriendRequest(friend)
                    else source.rejectFriendRequest(friend)
                flow.collect { updateFetch ->
                    val currentState = state.value.requestsState
                    // Results are dropped if requests are no longer Loaded, for example after a
                    // reload switched them to Loading.
                    if (currentState is RequestsState.Loaded) {
                        when (updateFetch) {
                            is AsyncFetch.Success -> {
                                // An accepted request becomes Completed. A rejected one is marked
                                // Rejected, which removes it from the list.
                                val singleRequestState =
                                    if (accept) SingleRequestState.Completed
                                    else SingleRequestState.Rejected
                                state.update { current ->
                                    val latest = current.requestsState
                                    // The state is re-read inside update, so changes made since
                                    // the earlier snapshot are not overwritten.
                                    if (latest is RequestsState.Loaded) current.copy(
                                        requestsState = latest.updateRequestState(
                                            friend,
                                            singleRequestState
                                        )
                                    ) else current
                                }
                            }

                            else -> {
                                // Any result other than Success puts the entry back to Available,
                                // so the user can try again.
                                state.update { current ->
                                    val latest = current.requestsState
                                    if (latest is RequestsState.Loaded) current.copy(
                                        requestsState = latest.updateRequestState(
                                            friend,
                                            SingleRequestState.Available
                                        )
                                    ) else current
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list, giving updatedState to every entry whose userId matches the friend's and
     * dropping those entries when the state is Rejected. rejectingFriend is always reset to null,
     * so any request update also dismisses a pending rejection. For example, [A Available, B
     * Available] with B Rejected becomes [A Available].
     */
    fun RequestsState.Loaded.updateRequestState(
        friend: SuggestedFriend,
        updatedState: SingleRequestState
    ): RequestsState.Loaded {
        return RequestsState.Loaded(
            content = this.content.mapNotNull { (request, requestState) ->
                if (request.userId == friend.userId) {
                    if (updatedState == SingleRequestState.Rejected) null
                    else request to updatedState
                } else {
                    request to requestState
                }
            },
            rejectingFriend = null
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
