/*
 * A report entry of three strings that can be passed between Android components as a Parcelable.
 * writeToParcel writes astroReason, content and title in that order, and the Parcel constructor
 * reads them back in the same order. Changing either order swaps fields silently.
 */
package com.syrivan.nye

import android.os.Parcel
import android.os.Parcelable

data class NewYearsEveItem(
    val astroReason: String,
    val content: String,
    val title: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(astroReason)
        parcel.writeString(content)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        // 0 means the parcel contains no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewYearsEveItem> {
            override fun createFromParcel(parcel: Parcel): NewYearsEveItem {
                return NewYearsEveItem(parcel)
            }

            override fun newArray(size: Int): Array<NewYearsEveItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
