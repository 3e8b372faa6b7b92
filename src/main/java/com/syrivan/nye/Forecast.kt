/*
 * Pairs an astroReason string with a content string and round-trips both through a Parcel using
 * writeToParcel and the nested Creator.
 */
package com.syrivan.nye

import android.os.Parcel
import android.os.Parcelable

data class Forecast(val astroReason: String, val content: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Forecast> = Creator()
    }

    class Creator : Parcelable.Creator<Forecast> {
        /**
         * Both values are plain strings, so swapping the read order would swap the two fields
         * without any error.
         */
        override fun createFromParcel(parcel: Parcel): Forecast = Forecast(
            astroReason = parcel.readString()!!,
            content = parcel.readString()!!
        )
        override fun newArray(size: Int): Array<Forecast?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(astroReason)
        writeString(content)
    }
}
