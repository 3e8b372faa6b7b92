/*
 * Bundles a title with three NewYearsEveItem entries into one Parcel record. writeToParcel appends
 * the title and then each item's own fields inline, and Creator reads them back in that same
 * order.
 */
package com.syrivan.nye

import android.os.Parcel
import android.os.Parcelable

data class BucketList(
    val title: String,
    val item1: NewYearsEveItem,
    val item2: NewYearsEveItem,
    val item3: NewYearsEveItem
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BucketList> = Creator()
    }

    class Creator : Parcelable.Creator<BucketList> {
        /**
         * Items are read straight from the shared parcel with no count or marker, so this order
         * must mirror writeToParcel or every later field misaligns.
         */
        override fun createFromParcel(parcel: Parcel): BucketList = BucketList(
            title = parcel.readString()!!,
            item1 = NewYearsEveItem.CREATOR.createFromParcel(parcel),
            item2 = NewYearsEveItem.CREATOR.createFromParcel(parcel),
            item3 = NewYearsEveItem.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<BucketList?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        item1.writeToParcel(out, flags)
        item2.writeToParcel(out, flags)
        item3.writeToParcel(out, flags)
    }
}
