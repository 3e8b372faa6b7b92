package com.syrivan.loverscope.network

import com.syrivan.home.timeline.LoverscopeTimelineContentState
import com.syrivan.models.LoverscopeSubscription
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.UserId
import com.syrivan.networking.AsyncFetch
import io.reactivex.Single
import org.threeten.bp.LocalDate

/** Loverscope's content and invitations, as fetch results the screens can tell apart. */
interface LoverscopeSource {
    /**
     * The cards of [date] for [subscription]. An inactive subscription gives Prepurchase and asks
     * nothing of the server. Blocks until the server answers, so call it off the main thread.
     */
    fun getTimelineContentForActiveSubscription(
        subscription: LoverscopeSubscription,
        date: LocalDate
    ): AsyncFetch<LoverscopeTimelineContentState, LoverscopeError>

    fun submitLoveNote(questionId: Int, note: String): Single<AsyncFetch<Unit, LoverscopeError>>

    fun acceptInvite(subscriptionId: LoverscopeSubscriptionId): Single<AsyncFetch<Unit, LoverscopeError>>

    fun declineInvite(subscriptionId: LoverscopeSubscriptionId): Single<AsyncFetch<Unit, LoverscopeError>>

    fun inviteUser(userId: UserId): Single<AsyncFetch<Unit, LoverscopeError>>
}
