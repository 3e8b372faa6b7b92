/*
 * Wraps a signed S3 URL so it can travel in Android Parcels.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable

data class SignedS3Url(
    val signedS3Url: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(signedS3Url)
    }

    class Creator : Parcelable.Creator<SignedS3Url> {
        /**
         * Reads the one string writeToParcel wrote; !! throws if it was null.
         */
        override fun createFromParcel(parcel: Parcel) = SignedS3Url(parcel.readString()!!)
        override fun newArray(size: Int): Array<SignedS3Url?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SignedS3Url> = Creator()
    }
}
