/*
 * Closed set of prefilled direct-message choices, parcelized for navigation bundles.
 */
package com.syrivan.messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DmPrepopulatedMessage : Parcelable {
  @Parcelize
  object SolarReturn : DmPrepopulatedMessage()
}
