/*
 * Join entity that links channels to DM users. It is keyed on the pair of ids, indexes each id,
 * and cascades deletes and updates from either parent row.
 */
package com.syrivan.database.chat

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Entity(
    tableName = TABLE_NAME_CHANNEL_MEMBERS,
    primaryKeys = [
        CHANNEL_ID,
        DM_USER_ID
    ],
    indices = [
        Index(CHANNEL_ID),
        Index(DM_USER_ID),
    ],
    foreignKeys = [
        ForeignKey(
            entity = Channel::class,
            parentColumns = [COLUMN_ID],
            childColumns = [CHANNEL_ID],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = DMUser::class,
            parentColumns = [DM_USER_ID],
            childColumns = [DM_USER_ID],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
    ]
)
@Parcelize
data class ChannelMember(
    @ColumnInfo(CHANNEL_ID) val channelId: Long,
    @ColumnInfo(DM_USER_ID) val dmUserId: Long,
) : Parcelable {
    companion object {
        /**
         * Reads channel.id and dmUser.id directly, so both must be stored rows; an unsaved Channel
         * or DMUser still has id 0, which matches no parent row and fails the foreign key checks.
         */
        fun createChannelMember(channel: Channel, dmUser: DMUser): ChannelMember {
            return ChannelMember(
                channelId = channel.id,
                dmUserId = dmUser.id
            )
        }
    }
}
