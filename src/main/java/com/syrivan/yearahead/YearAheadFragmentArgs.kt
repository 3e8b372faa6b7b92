/*
 * Carries an optional year-ahead report as a screen argument and converts it to and from a Bundle
 * or a SavedStateHandle under the key "report". toBundle and toSavedStateHandle write the value,
 * and fromBundle and fromSavedStateHandle read it back. The readers return null when the key is
 * missing, so the writers and readers must agree on the key and the storage type for a round trip.
 * The type checks ask whether the YearAheadReport class is Parcelable first, then Serializable,
 * and never look at the actual value.
 */
package com.syrivan.yearahead

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.YearAheadReport
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class YearAheadFragmentArgs(
    val report: YearAheadReport? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, so a null report is still stored under the key; if the class
        // were neither Parcelable nor Serializable, nothing would be written and fromBundle would
        // later return null.
        if (Parcelable::class.java.isAssignableFrom(YearAheadReport::class.java)) {
            result.putParcelable("report", this.report as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(YearAheadReport::class.java)) {
            result.putSerializable("report", this.report as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(YearAheadReport::class.java)) {
            result.set("report", this.report as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(YearAheadReport::class.java)) {
            result.set("report", this.report as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YearAheadFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel app classes such as
            // YearAheadReport, which the default loader may not find.
            bundle.classLoader = YearAheadFragmentArgs::class.java.classLoader
            val __report : YearAheadReport?
            if (bundle.containsKey("report")) {
                // Reached only when the key exists; a stored null passes the cast and yields null,
                // while a value of some other type throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(YearAheadReport::class.java) ||
                    Serializable::class.java.isAssignableFrom(YearAheadReport::class.java)) {
                    __report = bundle.get("report") as YearAheadReport?
                } else {
                    throw UnsupportedOperationException(YearAheadReport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives the same result as the constructor default, no report.
                __report = null
            }
            return YearAheadFragmentArgs(__report)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                YearAheadFragmentArgs {
            // Mirrors fromBundle but needs no class loader; a missing key again yields null.
            val __report : YearAheadReport?
            if (savedStateHandle.contains("report")) {
                if (Parcelable::class.java.isAssignableFrom(YearAheadReport::class.java) ||
                    Serializable::class.java.isAssignableFrom(YearAheadReport::class.java)) {
                    __report = savedStateHandle.get<YearAheadReport?>("report")
                } else {
                    throw UnsupportedOperationException(YearAheadReport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __report = null
            }
            return YearAheadFragmentArgs(__report)
        }
    }
}
