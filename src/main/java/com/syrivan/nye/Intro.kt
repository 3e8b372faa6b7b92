/*
 * Holds content, title and transition strings, writes them to a Parcel as three strings in a row,
 * and the nested Creator reads them back.
 */
package com.syrivan.nye

import android.os.Parcel
import android.os.Parcelable

data class Intro(val content: String, val title: String, val transition: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Intro> = Creator()
    }

    class Creator : Parcelable.Creator<Intro> {
        /**
         * The order content, title, transition must match writeToParcel, and a null string read
         * fails at !! because every field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): Intro = Intro(
            content = parcel.readString()!!,
            title = parcel.readString()!!,
            transition = parcel.readString()!!
        )
        override fun newArray(size: Int): Array<Intro?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(content)
        writeString(title)
        writeString(transition)
    }
}
