/*
 * Holds one transit's display texts, id, time range and detail as a Parcelable value, so it can be
 * put in a Bundle.
 */
package com.syrivan.groupedupdate.transit

import android.os.Parcelable

import com.syrivan.models.Planet
import com.syrivan.models.TransitDetail
import com.syrivan.models.WithSimilarFriendsAnalysis

import kotlinx.parcelize.Parcelize

import org.threeten.bp.OffsetDateTime

/**
 * Parcelize generates the parcel code. Cusps and natal positions default to empty, so callers
 * without chart data can omit them.
 */
@Parcelize
data class DisplayableTransit(
    val title: String,
    val body: String,
    val friendlyDate: String,
    val id: Long,
    val rangeStart: OffsetDateTime,
    val rangeEnd: OffsetDateTime,
    val explanation: String,
    val transitDetail: TransitDetail,
    val cusps: List<Double> = emptyList(),
    val natalPositions: Map<Planet, WithSimilarFriendsAnalysis> = emptyMap(),
) : Parcelable
