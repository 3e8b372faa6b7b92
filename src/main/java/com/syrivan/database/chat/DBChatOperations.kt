/*
 * Writes Sendbird chat data into the local database. A channel and the friend it is shared with
 * are saved in one transaction as a channel row, a DM user row and a link between them. An
 * incoming message either refreshes its known channel or, for a new channel, first saves that
 * channel with its friend.
 */
package com.syrivan.database.chat

import com.syrivan.database.CostarDatabase
import com.syrivan.database.chat.Channel.Companion.toChannel
import com.syrivan.database.chat.DMUser.Companion.toDMUser
import com.syrivan.database.core.Friend
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel

/**
 * mapOf keeps the last pair when the same channel appears more than once.
 */
fun CostarDatabase.insertChannelsAndDMUsers(
    vararg channelFriendPairs: Pair<Channel, Friend>
) = insertChannelsAndDMUsers(mapOf(*channelFriendPairs))

fun CostarDatabase.insertChannelsAndDMUsers(
    channelsAndFriends: Map<Channel, Friend>
) {
    runInTransaction {

        val dmUserDao = this.dmUserDao()
        val channelDao = this.channelDao()

        channelDao.insertOrUpdate(*channelsAndFriends.keys.toTypedArray())
        dmUserDao.insertOrUpdate(*channelsAndFriends.map { it.value.toDMUser() }.toTypedArray())

        // Reads all rows back so the links below use the generated ids, which the input channels
        // do not carry.
        val existingChannels = channelDao.getAllChannels()
        val existingDmUsers = dmUserDao.getAllDMUsers()

        // A pair is skipped when the friend has no chat UUID or its channel was not found among
        // the stored rows; toMap keeps one DM user per channel.
        val channelMembers = channelsAndFriends.mapNotNull { (channel, friend) ->
            val dmUser = friend.chatUuid
                ?.let { uuid -> existingDmUsers.find { it.chatUuid == uuid } }
                ?: return@mapNotNull null
            existingChannels
                .find { existingChannel -> existingChannel.channelUrl == channel.channelUrl }
                ?.let { localChannel ->
                    localChannel to dmUser
                }
        }.toMap()
            .map {
                ChannelMember.createChannelMember(
                    it.key,
                    it.value
                )
            }

        this.channelMemberDao().insertOrUpdate(*channelMembers.toTypedArray())
    }
}

fun CostarDatabase.insertNewMessageAndUpsertChannel(
    selfId: String,
    messageInfo: Pair<GroupChannel, BaseMessage>
): Boolean {
    val (channel, message) = messageInfo
    val channelDao = channelDao()

    val channelForMessage: Channel? = channelDao.getChannelWithChannelUrl(message.channelUrl)
    // first throws NoSuchElementException when every member is selfId; when the other member is
    // not a friend, the function returns false and stores nothing.
    if (channelForMessage == null) {
        // Unknown channel: store it together with the other member, if that member is a known friend
        val newChannelAndFriend =
            channel
                .members
                .first { it.userId != selfId }
                .userId
                .let { userId ->
                    friendDao()
                        .getFriendWithChatUuid(userId)
                        ?.let { friend ->
                            channel.toChannel() to friend
                        }
                        ?: return false
                }
        insertChannelsAndDMUsers(newChannelAndFriend)
        messageDao().insertOrUpdate(Message.toMessage(message))

    } else {
        // For a known channel, the row is refreshed from the Sendbird object, and the DAO matches
        // it by URL.
        channelDao.insertOrUpdate(channel.toChannel())
        messageDao().insertOrUpdate(Message.toMessage(message))
    }
    return true
}
