/*
 * Holds an input string and a positive flag and makes them Parcelable. The Creator rebuilds an
 * instance by reading the fields in the same order that writeToParcel writes them, so the two must
 * change together.
 */
package com.syrivan.feedback

import android.os.Parcel
import android.os.Parcelable

data class ACFeedbackState(
    val inputText: String = "",
    val positiveFeedback: Boolean = true,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputText)
        // The flag is written as 1 or 0, and createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (positiveFeedback) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ACFeedbackState> {

        override fun createFromParcel(parcel: Parcel): ACFeedbackState {
            return ACFeedbackState(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ACFeedbackState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ACFeedbackState> = Creator()
    }
}
