package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A planet's reading in a chart, as the server sends it with the friends who share it. */
@Parcelize
data class WithSimilarFriendsAnalysis(val baseType: PlanetAnalysis?) : Parcelable

/** Where a planet stands in a chart. */
@Parcelize
data class PlanetAnalysis(val position: Position?) : Parcelable

/** An angle on the chart's wheel, in radians. */
@Parcelize
data class Position(val radians: Double) : Parcelable
