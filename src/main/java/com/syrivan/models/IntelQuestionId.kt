/*
 * Wraps an integer question id so that a Moshi-generated adapter can serialize it and Android
 * Parcels can carry it as a single int. Equality, hashing and toString all reduce to the wrapped
 * value, so two instances holding the same number are interchangeable as map or set keys.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntelQuestionId(val value: Int) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun toString() = "$value"

    override fun equals(other: Any?): Boolean {
        return other is IntelQuestionId && other.value == value
    }

    override fun hashCode(): Int {
        return value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntelQuestionId> {
        override fun createFromParcel(parcel: Parcel): IntelQuestionId {
            return IntelQuestionId(parcel)
        }

        override fun newArray(size: Int): Array<IntelQuestionId?> {
            return arrayOfNulls(size)
        }
    }
}
