/*
 * Room DAO for dm_users, where a stored and an incoming user match by chat UUID and the incoming
 * copy takes the stored id.
 */
package com.syrivan.database.chat

import androidx.room.Dao
import androidx.room.Query
import com.syrivan.database.BaseDao

@Dao
abstract class DMUserDao : BaseDao<DMUser>() {

    @Query("SELECT * FROM $TABLE_NAME_DM_USERS")
    abstract fun getAllDMUsers(): List<DMUser>

    override fun usesSpecialUniqueKey(): Boolean = true

    override fun checkUniqueMatching(entity: DMUser, other: DMUser): Boolean {
        return entity.chatUuid == other.chatUuid
    }

    /**
     * Keeping the stored id keeps channel_members links pointing at the same row.
     */
    override fun provideEntityToUpdateWith(entity: DMUser, other: DMUser): DMUser {
        return entity.copy(id = other.id)
    }

    @Query("SELECT * FROM $TABLE_NAME_DM_USERS")
    abstract override fun getAll(): List<DMUser>
}
