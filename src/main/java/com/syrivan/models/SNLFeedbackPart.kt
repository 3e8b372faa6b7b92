/*
 * Pairs a TransitDetail with an optional summary, so TransitDetail must itself be parcelable.
 */
package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SNLFeedbackPart(
    val transit: TransitDetail,
    val summary: String?
) : Parcelable
