package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable

/** A place from the location search: its name and the id the server knows it by. */
data class CostarPlace(val placeId: String, val name: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placeId)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CostarPlace> {
        override fun createFromParcel(parcel: Parcel) = CostarPlace(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<CostarPlace?> = arrayOfNulls(size)
    }
}
