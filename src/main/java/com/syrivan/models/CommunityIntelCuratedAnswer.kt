/*
 * Holds one curated answer (its id, text, whether it is the user's own, whether it is featured,
 * and a planet) and carries it across Android Parcels. The secondary constructor reads the fields
 * in exactly the order writeToParcel writes them, and nests AnswerId and Planet through their own
 * creators, so both sides must change together.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable

data class CommunityIntelCuratedAnswer(
    val id: AnswerId,
    val answer: String,
    val isMine: Boolean,
    val isFeatured: Boolean,
    val planet: Planet
) : Parcelable {
    constructor(parcel: Parcel) : this(
        AnswerId.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        Planet.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(answer)
        parcel.writeInt(if (isMine) 1 else 0)
        parcel.writeInt(if (isFeatured) 1 else 0)
        planet.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityIntelCuratedAnswer> {
        override fun createFromParcel(parcel: Parcel): CommunityIntelCuratedAnswer {
            return CommunityIntelCuratedAnswer(parcel)
        }

        override fun newArray(size: Int): Array<CommunityIntelCuratedAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
