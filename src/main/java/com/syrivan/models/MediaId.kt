/*
 * Wraps a Long id for a story media item so Moshi's generated adapter can serialize it and Android
 * Parcels can carry it. Equality, hashing and text form all depend only on the wrapped value.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Identifier of a story media item.
 */
@JsonClass(generateAdapter = true)
data class MediaId(
    val value: Long
) : Parcelable {

    override fun toString(): String {
        return value.toString()
    }

    override fun equals(other: Any?): Boolean {
        return other is MediaId && other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the Long is written, so createFromParcel must read back exactly one Long, in the same
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
    }

    class Creator : Parcelable.Creator<MediaId> {
        override fun createFromParcel(parcel: Parcel): MediaId {
            return MediaId(parcel.readLong())
        }

        override fun newArray(size: Int): Array<MediaId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        // Placeholder id (-1) for entries that have no real id yet.
        val EmptyId = MediaId(-1)

        @JvmField
        val CREATOR: Parcelable.Creator<MediaId> = Creator()
    }
}
