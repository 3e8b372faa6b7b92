package com.syrivan.database.stories

import androidx.room.Dao
import androidx.room.Query
import com.syrivan.database.BaseDao
import com.syrivan.database.DatabaseTableNames

@Dao
abstract class StoryReadReceiptDao : BaseDao<StoryReadReceipt>() {

    // The receipt with the later read time wins
    override fun provideEntityToUpdateWith(entity: StoryReadReceipt, other: StoryReadReceipt) =
        if (entity.readTimestamp.isAfter(other.readTimestamp)) entity else other

    @Query("SELECT * FROM ${DatabaseTableNames.STORY_READ_RECEIPT_TABLE}")
    abstract override fun getAll(): List<StoryReadReceipt>

    override fun usesSpecialUniqueKey() = true

    // One receipt is kept per user, matching the implementation's UPDATE by user_id
    override fun checkUniqueMatching(entity: StoryReadReceipt, other: StoryReadReceipt) =
        entity.userId == other.userId
}
