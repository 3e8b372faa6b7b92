/*
 * Groups six section objects into one immutable report that Android can pass between components as
 * a Parcelable.
 */
package com.syrivan.nye

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewYearsEveReport(
    val bucketList: BucketList,
    val forecast: Forecast,
    val intro: Intro,
    val love: Love,
    val memoir: Memoir,
    val time: Time,
): Parcelable
