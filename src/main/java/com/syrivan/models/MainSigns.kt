/*
 * Carries a chart's sun, moon and rising signs between screens. It writes each sign's name to a
 * Parcel in that order and reads them back in the same order with AstroSign.valueOf.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable

data class MainSigns(
    val sunSign: AstroSign,
    val moonSign: AstroSign,
    val risingSign: AstroSign
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sunSign.name)
        out.writeString(moonSign.name)
        out.writeString(risingSign.name)
    }

    companion object CREATOR : Parcelable.Creator<MainSigns> {
        /**
         * An unknown name makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = MainSigns(
            AstroSign.valueOf(parcel.readString()!!),
            AstroSign.valueOf(parcel.readString()!!),
            AstroSign.valueOf(parcel.readString()!!)
        )
        override fun newArray(size: Int): Array<MainSigns?> = arrayOfNulls(size)
    }
}
