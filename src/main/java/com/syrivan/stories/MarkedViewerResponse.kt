/*
 * Carries a set of media ids, decoded from JSON by a Moshi-generated adapter and sent between
 * Android components as a Parcelable written as a count followed by each id.
 */
package com.syrivan.stories

import android.os.Parcel
import android.os.Parcelable
import com.syrivan.models.MediaId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkedViewerResponse(
    val mediaIds: Set<MediaId>,
) : Parcelable {
    class Creator : Parcelable.Creator<MarkedViewerResponse> {
        override fun createFromParcel(parcel: Parcel): MarkedViewerResponse {
            // Reads must mirror writeToParcel, taking the count first and then that many ids, and
            // the LinkedHashSet keeps them in parcel order.
            val count = parcel.readInt()
            val mediaIds = LinkedHashSet<MediaId>(count)
            var i = 0
            while (i != count) {
                mediaIds += MediaId.CREATOR.createFromParcel(parcel)
                i++
            }
            return MarkedViewerResponse(mediaIds)
        }

        override fun newArray(size: Int): Array<MarkedViewerResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkedViewerResponse> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many ids follow.
        parcel.writeInt(mediaIds.size)
        for (mediaId in mediaIds) {
            mediaId.writeToParcel(parcel, flags)
        }
    }
}
