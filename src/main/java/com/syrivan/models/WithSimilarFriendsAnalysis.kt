package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A natal position together with how similar friends are placed. */
@Parcelize
class WithSimilarFriendsAnalysis : Parcelable
