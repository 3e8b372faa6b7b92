package com.syrivan.home

import com.syrivan.models.SubscriberType

/** What came of an action in the Loverscope invite modal (LoverscopeInviteModalViewModel). */
sealed class InviteModalEvent {
    data class Accepted(val friendName: String) : InviteModalEvent()
    data class Declined(val friendName: String) : InviteModalEvent()
    data class Invited(val friendName: String) : InviteModalEvent()
    object TryAgain : InviteModalEvent()
    object SkipInvite : InviteModalEvent()

    /** The invitation can't be taken up: one side already shares Loverscope with someone else. */
    data class AlreadyPartnered(
        val alreadyInvitedFriend: String,
        val invitedFriend: String,
        val subscriberType: SubscriberType,
        val currentUserDidInvite: Boolean,
    ) : InviteModalEvent()
}
