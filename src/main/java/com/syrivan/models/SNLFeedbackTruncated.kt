/*
 * Holds SNLFeedback's three optional parts without comment or rating, made Parcelable by
 * @Parcelize.
 */
package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SNLFeedbackTruncated(
    val short: SNLFeedbackPart?,
    val near: SNLFeedbackPart?,
    val long: SNLFeedbackPart?
) : Parcelable
