/*
 * Groups a title with four NewYearsEveItem entries into one Parcel record. writeToParcel emits the
 * title and then each item's fields inline, and Creator reads them back in that order.
 */
package com.syrivan.nye

import android.os.Parcel
import android.os.Parcelable

data class Love(
    val title: String,
    val item1: NewYearsEveItem,
    val item2: NewYearsEveItem,
    val item3: NewYearsEveItem,
    val item4: NewYearsEveItem
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Love> = Creator()
    }

    class Creator : Parcelable.Creator<Love> {
        override fun createFromParcel(parcel: Parcel): Love = Love(
            title = parcel.readString()!!,
            item1 = NewYearsEveItem.CREATOR.createFromParcel(parcel),
            item2 = NewYearsEveItem.CREATOR.createFromParcel(parcel),
            item3 = NewYearsEveItem.CREATOR.createFromParcel(parcel),
            item4 = NewYearsEveItem.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<Love?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Each item writes into the same parcel with the caller's flags, so adding, removing or
     * reordering an item needs the matching change in Creator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        item1.writeToParcel(out, flags)
        item2.writeToParcel(out, flags)
        item3.writeToParcel(out, flags)
        item4.writeToParcel(out, flags)
    }
}
