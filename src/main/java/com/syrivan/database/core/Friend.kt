package com.syrivan.database.core

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.syrivan.database.chat.TABLE_NAME_FRIENDS
import com.syrivan.models.AstroSign
import com.syrivan.models.ChatId
import com.syrivan.models.EntityId
import com.syrivan.models.FriendData
import com.syrivan.models.UserId
import kotlinx.parcelize.Parcelize

/**
 * A friend as the local database keeps them: who they are, their chart's entity and signs, their
 * photo and their chat user. One row per user.
 */
@Entity(tableName = TABLE_NAME_FRIENDS)
@Parcelize
data class Friend(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: UserId,
    val username: String,
    @ColumnInfo(name = "display_name")
    val displayName: String?,
    @ColumnInfo(name = "birth_entity_id")
    val entityId: EntityId,
    @ColumnInfo(name = "profile_photo_url")
    val profilePhotoUrl: String?,
    @ColumnInfo(name = "chat_uuid")
    val chatUuid: ChatId?,
    @ColumnInfo(name = "sun_sign")
    val sunSign: AstroSign?,
    @ColumnInfo(name = "rising_sign")
    val risingSign: AstroSign?,
    @ColumnInfo(name = "moon_sign")
    val moonSign: AstroSign?,
) : Parcelable {
    companion object {
        /** The server's friend record in the database's form. */
        fun FriendData.toFriend(): Friend = Friend(
            userId = userId,
            username = username,
            displayName = displayName,
            entityId = birthedEntityId,
            profilePhotoUrl = profilePhotoUrl,
            chatUuid = chatUuid,
            sunSign = sunSign,
            risingSign = risingSign,
            moonSign = moonSign,
        )
    }
}
