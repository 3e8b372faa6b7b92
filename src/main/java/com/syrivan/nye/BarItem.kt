/*
 * Holds an integer value and its xLabel, flattens both into a Parcel, and lets the nested Creator
 * rebuild an equal BarItem from it.
 */
package com.syrivan.nye

import android.os.Parcel
import android.os.Parcelable

data class BarItem(val value: Int, val xLabel: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarItem> = Creator()
    }

    class Creator : Parcelable.Creator<BarItem> {
        /**
         * Reads the int and then the string, in the order writeToParcel writes them; a null string
         * stops the read at !!.
         */
        override fun createFromParcel(parcel: Parcel): BarItem = BarItem(
            value = parcel.readInt(),
            xLabel = parcel.readString()!!
        )
        override fun newArray(size: Int): Array<BarItem?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(value)
        writeString(xLabel)
    }
}
