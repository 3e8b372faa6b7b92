/*
 * Carries optional user details (name, birth date, place and time, phone number, notes) through
 * Android's Parcel so they can travel inside a Bundle. writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.syrivan.onboarding.walkthrough

import android.os.Parcel
import android.os.Parcelable
import com.syrivan.settings.PhoneNumber

data class CXSupportUserData(
    val username: String? = null,
    val birthDate: String? = null,
    val birthPlace: String? = null,
    val birthTime: String? = null,
    val phoneNumber: PhoneNumber? = null,
    val notes: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(birthDate)
        parcel.writeString(birthPlace)
        parcel.writeString(birthTime)
        // The 0/1 marker lets the reader tell a null phone number from a present one, because
        // PhoneNumber writes nothing of its own when it is absent.
        if (phoneNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phoneNumber.writeToParcel(parcel, flags)
        }
        parcel.writeString(notes)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CXSupportUserData> {
        /**
         * Reads the fields in the order writeToParcel wrote them. Reordering a field on one side
         * only shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel) = CXSupportUserData(
            username = parcel.readString(),
            birthDate = parcel.readString(),
            birthPlace = parcel.readString(),
            birthTime = parcel.readString(),
            phoneNumber = if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel),
            notes = parcel.readString()
        )

        override fun newArray(size: Int): Array<CXSupportUserData?> = arrayOfNulls(size)
    }
}
