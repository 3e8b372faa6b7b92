package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Why a person is suggested: they added the user, or the user asked to add them. */
enum class SuggestedContext { Added, Requested }

/** Where a user-generated note was written from; only its value is sent. */
@Parcelize
data class UGCSource(val value: String) : Parcelable
