package com.syrivan.database.chat

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.syrivan.serialization.SendbirdAdapter
import com.sendbird.android.BaseChannel
import com.sendbird.android.GroupChannel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Entity(tableName = TABLE_NAME_CHANNELS)
@Parcelize
data class Channel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = COLUMN_UNIQUE_ID)
    val channelUrl: String,
    val unreadMessageCount: Int,
    @TypeConverters(SendbirdAdapter.BaseChannelParceler::class)
    val serializedData: @WriteWith<SendbirdAdapter.BaseChannelParceler> BaseChannel?
) : Parcelable {

    companion object {
        /**
         * Leaves id at 0 so Room generates it on insert; ChannelDao matches upserts on channelUrl
         * and copies the stored id over.
         */
        fun GroupChannel.toChannel(): Channel {
            return Channel(
                channelUrl = this.url,
                unreadMessageCount = this.unreadMessageCount,
                serializedData = this
            )
        }
    }
}
