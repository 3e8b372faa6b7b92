/*
 * Records when a user read a media item, keyed by the userId and mediaId pair so that each user
 * has at most one row per item. The Parcelable code writes userId and mediaId through their own
 * parcel methods and the timestamp as a Serializable, and Creator reads them back in that same
 * order.
 */
package com.syrivan.database.stories

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.syrivan.database.DatabaseTableNames
import com.syrivan.models.MediaId
import com.syrivan.models.UserId
import org.threeten.bp.LocalDateTime

@Entity(tableName = DatabaseTableNames.STORY_READ_RECEIPT_TABLE, primaryKeys = ["userId", "mediaId"])
data class StoryReadReceipt(
    val userId: UserId,
    val mediaId: MediaId,
    val readTimestamp: LocalDateTime,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        userId.writeToParcel(dest, flags)
        mediaId.writeToParcel(dest, flags)
        dest.writeSerializable(readTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryReadReceipt> = Creator()
    }

    class Creator : Parcelable.Creator<StoryReadReceipt> {
        override fun createFromParcel(source: Parcel): StoryReadReceipt {
            return StoryReadReceipt(
                UserId.CREATOR.createFromParcel(source),
                MediaId.CREATOR.createFromParcel(source),
                source.readSerializable() as LocalDateTime
            )
        }

        override fun newArray(size: Int): Array<StoryReadReceipt?> {
            return arrayOfNulls(size)
        }
    }
}
