/*
 * Room DAO for channel_members rows, adding only a getAll over the whole table to BaseDao.
 */
package com.syrivan.database.chat

import androidx.room.Dao
import androidx.room.Query
import com.syrivan.database.BaseDao

@Dao
abstract class ChannelMemberDao : BaseDao<ChannelMember>() {

    @Query("SELECT * FROM $TABLE_NAME_CHANNEL_MEMBERS")
    abstract override fun getAll(): List<ChannelMember>
}
