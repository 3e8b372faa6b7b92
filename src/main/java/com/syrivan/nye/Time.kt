/*
 * Parcelable report section made of a title, body text and a list of bars.
 */
package com.syrivan.nye

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Time(
    val title: String,
    val body: String,
    val bars: List<BarItem>,
) : Parcelable
