package com.syrivan.database.chat

import androidx.room.Dao
import androidx.room.Query
import com.syrivan.database.BaseDao
import com.syrivan.database.DatabaseTableNames

@Dao
abstract class MessageDao : BaseDao<Message>() {

    override fun checkUniqueMatching(entity: Message, other: Message) =
        entity.messageId == other.messageId

    // Keeps the stored row's own id while taking every other field from the incoming entity
    override fun provideEntityToUpdateWith(entity: Message, other: Message) = entity.copy(id = other.id)

    /**
     * GROUP BY messageId returns one row per message even if duplicates were stored; SQLite picks
     * which duplicate's columns come back.
     */
    @Query("SELECT * FROM ${DatabaseTableNames.MESSAGE_TABLE} GROUP BY messageId")
    abstract override fun getAll(): List<Message>

    @Query("SELECT * FROM ${DatabaseTableNames.MESSAGE_TABLE} WHERE channelUrl=:channelUrl GROUP BY messageId")
    abstract fun getMessagesFromChannel(channelUrl: String): List<Message>

    override fun usesSpecialUniqueKey() = true
}
