/*
 * Groups a title with three NewYearsEveItem entries into one Parcel record, laid out as the title
 * first and then each item's fields in turn.
 */
package com.syrivan.nye

import android.os.Parcel
import android.os.Parcelable

data class Memoir(
    val title: String,
    val item1: NewYearsEveItem,
    val item2: NewYearsEveItem,
    val item3: NewYearsEveItem
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Memoir> = Creator()
    }

    class Creator : Parcelable.Creator<Memoir> {
        /**
         * After the title, NewYearsEveItem.CREATOR reads each item's fields in turn, and the order
         * must mirror writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Memoir = Memoir(
            title = parcel.readString()!!,
            item1 = NewYearsEveItem.CREATOR.createFromParcel(parcel),
            item2 = NewYearsEveItem.CREATOR.createFromParcel(parcel),
            item3 = NewYearsEveItem.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<Memoir?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        item1.writeToParcel(out, flags)
        item2.writeToParcel(out, flags)
        item3.writeToParcel(out, flags)
    }
}
