/*
 * Room entity for a chat user built from a Friend, with a generated id and a chat UUID under a
 * unique index.
 */
package com.syrivan.database.chat

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.syrivan.database.core.Friend
import com.syrivan.models.ChatId
import kotlinx.parcelize.Parcelize

@Entity(
    indices = [
        Index(DM_USER_CHAT_UUID, unique = true)
    ],
    tableName = TABLE_NAME_DM_USERS
)
@Parcelize
data class DMUser(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(DM_USER_ID)
    val id: Long = 0,
    @ColumnInfo(DM_USER_CHAT_UUID)
    val chatUuid: ChatId,
) : Parcelable {
    companion object {
        fun Friend.toDMUser(): DMUser {
            return DMUser(
                chatUuid = this.chatUuid ?: ChatId.noId
            )
        }
    }
}
