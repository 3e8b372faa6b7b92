package com.syrivan.settings

import android.os.Parcel
import android.os.Parcelable

/**
 * A phone number as the country picker and the number field give it: the calling code ("1"), the
 * country's ISO code ("US") and the number as typed.
 */
data class PhoneNumber(val countryCode: String, val countryNameCode: String, val number: String) : Parcelable {

    /** The same number as [other], whatever spacing or punctuation each was typed with. */
    fun isFunctionallyEquivalent(other: PhoneNumber?): Boolean = other != null && toString() == other.toString()

    /** The form sent to the server: "+", the calling code and the number's digits. */
    override fun toString(): String = "+" + countryCode.trimStart('+') + number.filter(Char::isDigit)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(countryNameCode)
        out.writeString(number)
    }

    companion object {
        val blank = PhoneNumber("1", "US", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneNumber> {
            override fun createFromParcel(parcel: Parcel) =
                PhoneNumber(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)
        }
    }
}
