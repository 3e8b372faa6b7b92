package com.syrivan.groupedupdate

import android.os.Parcelable
import com.syrivan.groupedupdate.transit.DisplayableTransit
import kotlinx.parcelize.Parcelize

/** A grouped update as a screen shows it, with the transits behind it. */
@Parcelize
data class DisplayableGroupUpdate(val transits: List<DisplayableTransit>) : Parcelable
