package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user's chart as the server computes it: the main signs and their readings. */
data class UserAstroAnalysis(
    val mainSigns: MainSigns,
    val readings: List<String> = emptyList()
)

/** Where a body stands in a chart, as an angle in radians. */
@Parcelize
data class Position(val radians: Double) : Parcelable

/** One body's reading in a chart, with its position. */
@Parcelize
data class PlanetAnalysis(val position: Position?) : Parcelable

/** A natal body's analysis as the transit diagram reads it (its base reading's position). */
@Parcelize
data class WithSimilarFriendsAnalysis(val baseType: PlanetAnalysis?) : Parcelable
