package com.syrivan.messages

import com.syrivan.models.SuggestedFriend

sealed class RequestsState {
    object Error : RequestsState()

    object Loading : RequestsState()

    /**
     * Each friend is paired with its own request state; rejectingFriend is null when no rejection
     * is pending.
     */
    data class Loaded(
        val content: List<Pair<SuggestedFriend, SingleRequestState>>,
        val rejectingFriend: SuggestedFriend?,
    ) : RequestsState()
}
