package com.syrivan.profile.compatibility

import android.os.Parcelable

import com.syrivan.models.EntityId
import com.syrivan.models.UserId

import kotlinx.parcelize.Parcelize

// This data class explicitly defines what arguments Compatibility will have
@Parcelize
data class CompatibilityArguments(
    val birthedEntityId: EntityId,
    val userId: UserId,
    val displayName: String?,
    val username: String?,
    val friendIsManualAdd: Boolean,
) : Parcelable
