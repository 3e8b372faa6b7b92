/*
 * A Parcelable set of optional alert texts. Each null field hides the matching title, subtitle or
 * button.
 */
package com.syrivan.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericAlertData(
    val title: String? = null,
    val subtitle: String? = null,
    val primaryButtonText: String? = null,
    val secondPrimaryButtonText: String? = null,
    val textButtonText: String? = null,
    val secondaryButtonText: String? = null
) : Parcelable
