package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A couple's Loverscope subscription. */
@Parcelize
data class LoverscopeSubscription(
    val subscriptionId: LoverscopeSubscriptionId,
    val partner: Partner,
    val subscriberType: SubscriberType,
    val active: Boolean
) : Parcelable

/** Whether the user bought the subscription or was invited to it. */
enum class SubscriberType { Purchaser, Invitee }

/** Where a partner stands with the subscription. */
enum class PartnerStatus { NotYetInvited, Invited, Accepted, Declined }
