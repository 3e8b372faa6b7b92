package com.syrivan.notifications

import android.os.Parcelable
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import kotlinx.parcelize.Parcelize

/**
 * Data that is used in notifications related to any kind of bid
 **/
@Parcelize
data class BidNotificationUserInfo(
    val friendUserId: UserId?,
    val friendCalculatedDisplayableName: String?,
    val friendEntityId: EntityId?,
    val friendIsManualAdd: Boolean? = false,
) : Parcelable
