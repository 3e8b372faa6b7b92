package com.syrivan.database.core

import androidx.room.Dao
import androidx.room.Query
import com.syrivan.database.BaseDao
import com.syrivan.database.chat.TABLE_NAME_FRIENDS
import com.syrivan.models.UserId

/** Friends are matched by their primary key, the user id, when they are upserted. */
@Dao
abstract class FriendDao : BaseDao<Friend>() {

    @Query("SELECT * FROM $TABLE_NAME_FRIENDS")
    abstract override fun getAll(): List<Friend>

    /** The friend whose chat user is [chatUuid], or null when no stored friend has it. */
    @Query("SELECT * FROM $TABLE_NAME_FRIENDS WHERE chat_uuid = :chatUuid LIMIT 1")
    abstract fun getFriendWithChatUuid(chatUuid: String): Friend?

    @Query("SELECT * FROM $TABLE_NAME_FRIENDS WHERE user_id = :userId LIMIT 1")
    abstract fun getFriendWithUserId(userId: UserId): Friend?
}
