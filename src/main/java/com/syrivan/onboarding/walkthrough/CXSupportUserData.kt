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
    /**
     * Fields are written in exactly the order createFromParcel reads them. Reordering either side
     * shifts every later read.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(username)
        p.writeString(birthDate)
        p.writeString(birthPlace)
        p.writeString(birthTime)
        // A 0/1 int flag tells the reader whether PhoneNumber data follows, or whether phoneNumber
        // stays null.
        if (phoneNumber == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            phoneNumber.writeToParcel(p, flags)
        }
        p.writeString(notes)
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CXSupportUserData> {
        override fun createFromParcel(p: Parcel) = CXSupportUserData(
            username = p.readString(),
            birthDate = p.readString(),
            birthPlace = p.readString(),
            birthTime = p.readString(),
            phoneNumber = if (p.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(p),
            notes = p.readString()
        )

        override fun newArray(size: Int): Array<CXSupportUserData?> = arrayOfNulls(size)
    }
}
