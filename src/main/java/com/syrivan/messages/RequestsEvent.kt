/*
 * Three request events: Selected and ThinkingAboutRejecting each carry a SuggestedFriend, while
 * Retry carries nothing.
 */
package com.syrivan.messages

import com.syrivan.models.SuggestedFriend

sealed class RequestsEvent {
    data class Selected(
        val friend: SuggestedFriend,
    ) : RequestsEvent()

    object Retry : RequestsEvent()

    data class ThinkingAboutRejecting(
        val friend: SuggestedFriend,
    ) : RequestsEvent()
}
