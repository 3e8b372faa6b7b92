package com.syrivan.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.syrivan.database.chat.Channel
import com.syrivan.database.chat.ChannelDao
import com.syrivan.database.chat.ChannelMember
import com.syrivan.database.chat.ChannelMemberDao
import com.syrivan.database.chat.DMUser
import com.syrivan.database.chat.DMUserDao
import com.syrivan.database.chat.Message
import com.syrivan.database.chat.MessageDao
import com.syrivan.database.core.Friend
import com.syrivan.database.core.FriendDao
import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.database.stories.StoryReadReceiptDao

/**
 * The app's local database: the chat cache (channels, their DM users and memberships, messages),
 * the friends that chat and stories look up, and story read receipts. Its implementation,
 * CostarDatabase_Impl, is written by hand, as Room's processor does not run here.
 */
@Database(
    entities = [
        Channel::class,
        DMUser::class,
        ChannelMember::class,
        Message::class,
        Friend::class,
        StoryReadReceipt::class,
    ],
    version = CostarDatabase.VERSION,
    exportSchema = false,
)
abstract class CostarDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelDao

    abstract fun dmUserDao(): DMUserDao

    abstract fun channelMemberDao(): ChannelMemberDao

    abstract fun messageDao(): MessageDao

    abstract fun friendDao(): FriendDao

    abstract fun storyReadReceiptDao(): StoryReadReceiptDao

    companion object {
        const val VERSION = 1

        /** The database file's name. */
        const val NAME = "costar.db"
    }
}
