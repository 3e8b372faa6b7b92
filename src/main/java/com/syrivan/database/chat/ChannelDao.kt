/*
 * Room DAO for the channels table, built on BaseDao. Its queries read channels alone, join each
 * channel to its newest message, or walk channel_members and dm_users to reach friends in either
 * direction. The overrides at the end make channelUrl, not the generated id, decide whether an
 * incoming channel matches a stored one, and put the stored id onto the incoming copy.
 */
package com.syrivan.database.chat

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import com.syrivan.database.BaseDao
import com.syrivan.database.core.Friend
import com.syrivan.models.ChatId

@Dao
abstract class ChannelDao : BaseDao<Channel>() {

    //  Queries
    @Query("SELECT * FROM $TABLE_NAME_CHANNELS")
    abstract override fun getAll(): List<Channel>

    // Pairs each channel with its most recent message
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query(
        """
            SELECT 
                * 
            FROM 
                $TABLE_NAME_CHANNELS 
                INNER JOIN (
                    SELECT
                        `$TABLE_NAME_MESSAGES`.*, 
                        MAX(`$TABLE_NAME_MESSAGES`.`$MESSAGE_COLUMN_CREATED_AT`) 
                    FROM 
                        $TABLE_NAME_MESSAGES 
                    GROUP BY 
                        `$TABLE_NAME_MESSAGES`.`message_channel_url`
                    ORDER BY 
                        `$TABLE_NAME_MESSAGES`.`$MESSAGE_COLUMN_CREATED_AT` DESC
                    ) as last_messages 
                    ON 
                        last_messages.`message_channel_url` = $TABLE_NAME_CHANNELS.`$COLUMN_UNIQUE_ID`
            """
    )
    /**
     * The subquery groups messages by channel URL and applies MAX to the creation time, and SQLite
     * fills the bare message columns from the row holding that maximum. Each channel therefore
     * maps to a list with its latest message. Channels with no messages drop out of the inner
     * join.
     */
    abstract fun findChannelsWithLastMessages(): Map<Channel, List<Message>>

    @Query(
        """
            SELECT 
                $TABLE_NAME_CHANNELS.*, $TABLE_NAME_FRIENDS.*
            FROM 
                $TABLE_NAME_CHANNELS 
                INNER JOIN $TABLE_NAME_CHANNEL_MEMBERS
                    ON 
                        $TABLE_NAME_CHANNELS.`$COLUMN_ID` = $TABLE_NAME_CHANNEL_MEMBERS.`$CHANNEL_ID`
                INNER JOIN $TABLE_NAME_DM_USERS
                    ON 
                        $TABLE_NAME_CHANNEL_MEMBERS.`$DM_USER_ID` = $TABLE_NAME_DM_USERS.`$DM_USER_ID`
                INNER JOIN $TABLE_NAME_FRIENDS
                    ON
                        $TABLE_NAME_FRIENDS.`chat_uuid` = $TABLE_NAME_DM_USERS.`$DM_USER_CHAT_UUID`
        """
    )
    /**
     * Follows channels to channel_members, then to dm_users, then to friends by chat_uuid; each
     * channel maps to its member friends, and channels with no friend member are left out.
     */
    abstract fun findChannelsWithFriends(): Map<Channel, List<Friend>>

    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM $TABLE_NAME_CHANNELS WHERE `$COLUMN_UNIQUE_ID` LIKE :channelUrl")
    abstract fun getChannelWithChannelUrl(channelUrl: String): Channel?

    @Query("SELECT SUM($COLUMN_CHANNEL_UNREAD_MESSAGE_COUNT) FROM $TABLE_NAME_CHANNELS")
    abstract fun getTotalUnreadMessageCount(): Int

    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT
                $TABLE_NAME_CHANNELS.`$COLUMN_ID`, $TABLE_NAME_CHANNELS.`$COLUMN_UNIQUE_ID`, $TABLE_NAME_CHANNELS.$COLUMN_CHANNEL_UNREAD_MESSAGE_COUNT, $TABLE_NAME_CHANNELS.$COLUMN_CHANNEL_SERIALIZED_DATA
            FROM
                $TABLE_NAME_FRIENDS
                INNER JOIN $TABLE_NAME_DM_USERS
                    ON
                        $TABLE_NAME_FRIENDS.`chat_uuid` = $TABLE_NAME_DM_USERS.`$DM_USER_CHAT_UUID`
                INNER JOIN $TABLE_NAME_CHANNEL_MEMBERS
                    ON
                        $TABLE_NAME_DM_USERS.`$DM_USER_ID` = $TABLE_NAME_CHANNEL_MEMBERS.`$DM_USER_ID`
                INNER JOIN $TABLE_NAME_CHANNELS
                    ON
                        $TABLE_NAME_CHANNEL_MEMBERS.`$CHANNEL_ID` = $TABLE_NAME_CHANNELS.`$COLUMN_ID`
            WHERE
                $TABLE_NAME_FRIENDS.`chat_uuid` == :friendId
        """
    )
    /**
     * Runs the same joins in the other direction, filtered to one friend's chat_uuid, and returns
     * every channel that friend belongs to.
     */
    abstract fun findChannelsWithFriendId(friendId: ChatId): List<Channel>

    @Delete
    abstract fun deleteChannel(channel: Channel)

    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM $TABLE_NAME_CHANNELS")
    abstract fun getAllChannels(): List<Channel>

    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT * FROM $TABLE_NAME_CHANNELS 
            WHERE `$COLUMN_UNIQUE_ID` LIKE :channelUrl
        """
    )
    abstract fun getChannelsWithChannelUrl(channelUrl: String): List<Channel>

    override fun usesSpecialUniqueKey(): Boolean = true

    /**
     * Two channels count as the same record when their URLs match, whatever their ids.
     */
    override fun checkUniqueMatching(entity: Channel, other: Channel): Boolean {
        return entity.channelUrl == other.channelUrl
    }

    /**
     * Returns the incoming channel with the stored row's id, which keeps the primary key that
     * channel_members rows point at.
     */
    override fun provideEntityToUpdateWith(entity: Channel, other: Channel): Channel {
        return entity.copy(id = other.id)
    }
}
