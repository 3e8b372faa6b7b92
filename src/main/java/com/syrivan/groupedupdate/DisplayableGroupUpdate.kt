package com.syrivan.groupedupdate

import android.os.Parcelable
import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.models.GroupedUpdate
import com.syrivan.models.HumanCategory
import com.syrivan.models.Mood
import kotlinx.parcelize.Parcelize

/** One grouped update as its screens show it: its part of life, mood, reading and transits. */
@Parcelize
data class DisplayableGroupUpdate(
    val planet: HumanCategory,
    val category: Mood,
    val title: String,
    val body: String,
    val transits: List<DisplayableTransit> = emptyList(),
) : Parcelable

fun GroupedUpdate.toDisplayableGroupUpdate(): DisplayableGroupUpdate =
    DisplayableGroupUpdate(planet, categoryEnum, title, body, transits)
