/*
 * Wraps the Sendbird SDK's callback-based calls as Kotlin Flows built with callbackFlow, so each
 * call starts only when the flow is collected. The one-shot wrappers emit the callback's result
 * once with trySend, or close the flow with the SDK exception when the callback reports one. Their
 * flows stay open after emitting, so a collector that needs completion should limit itself, for
 * example with first(). The message receiver flow stays open on purpose and pushes every incoming
 * group-channel message until the collector cancels.
 */
package com.syrivan.messages.data

import android.content.Context

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.GroupChannelListQuery
import com.sendbird.android.PreviousMessageListQuery
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import com.sendbird.android.UserMessage
import com.sendbird.android.handlers.InitResultHandler

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits Unit once initialization succeeds; an init failure ends the flow with the SDK exception.
 */
fun initializeSendbird(context: Context): Flow<Unit> =
    callbackFlow<Unit> {
        SendBird.init(
            "", context,
            false,
            object : InitResultHandler {
                override fun onMigrationStarted() {

                }

                override fun onInitFailed(e: SendBirdException) {
                    close(e)
                }

                override fun onInitSucceed() {
                    trySend(Unit)
                }
            },
        )


        // callbackFlow throws IllegalStateException if its block returns without awaitClose, and
        // awaitClose also keeps the flow open until the SDK callback fires.
        awaitClose()
    }

fun sendbirdConnect(userId: String, accessToken: String): Flow<User> = callbackFlow<User> {
    SendBird.connect(userId, accessToken) { user, e ->
        if (e == null) trySend(user)
        else close(e)
    }

    awaitClose()
}

fun createChannelWithUserIds(
    userIds: List<String>,
    isDistinct: Boolean,
): Flow<GroupChannel> = callbackFlow<GroupChannel> {
    GroupChannel.createChannelWithUserIds(
        userIds, isDistinct
    ) { channel, e ->
        if (e == null) trySend(channel)
        else close(e)
    }

    awaitClose()
}

fun getChannelFlow(channelUrl: String): Flow<GroupChannel> = callbackFlow<GroupChannel> {
    GroupChannel.getChannel(
        channelUrl
    ) { channel, e ->
        if (e == null) trySend(channel)
        else close(e)
    }
    awaitClose()
}

/**
 * Extension so a caller-configured query delivers its next page as a Flow; limit and reverse are
 * passed straight to load.
 */
fun PreviousMessageListQuery.loadFlow(limit: Int, reverse: Boolean): Flow<List<BaseMessage>> =
    callbackFlow<List<BaseMessage>> {
        load(limit, reverse) { messages, e ->
            if (e == null) trySend(messages)
            else close(e)
        }

        awaitClose()
    }

fun queryGroupChannelList(): Flow<List<GroupChannel>> = callbackFlow<List<GroupChannel>> {
    // The query is local, so this flow delivers only the first page and no later pages can be
    // requested through it.
    val query = GroupChannel.createMyGroupChannelListQuery()
    // Filters to joined, non-empty channels, newest last message first, at most 50 per page.
    query.includeEmpty = false
    query.memberStateFilter = GroupChannelListQuery.MemberStateFilter.JOINED
    query.order = GroupChannelListQuery.Order.LATEST_LAST_MESSAGE
    query.limit = 50
    query.next { list, e ->
        if (e == null) trySend(list)
        else close(e)
    }
    awaitClose()
}

fun sendSendbirdMessage(
    channel: BaseChannel,
    message: String,
): Flow<UserMessage> = callbackFlow<UserMessage> {
    channel.sendUserMessage(message) { userMessage, e ->
        trySend(userMessage)
    }

    awaitClose()
}

fun registerMessageReceiverFlow(identifier: String): Flow<Pair<GroupChannel, BaseMessage>> =
    callbackFlow<Pair<GroupChannel, BaseMessage>> {
    SendBird.addChannelHandler(
        identifier,
        object : SendBird.ChannelHandler() {
            // Called by the SDK for each incoming message on any channel while this handler stays
            // registered.
            override fun onMessageReceived(
                baseChannel: BaseChannel?,
                baseMessage: BaseMessage?,
            ) {
                // Nulls and non-group channels are dropped silently, so the collector sees only
                // GroupChannel pairs.
                if (baseChannel != null && baseMessage != null) {
                    // only group channel messages are forwarded
                    (baseChannel as? GroupChannel)?.let {
                        // trySend never suspends the SDK callback; if the flow's buffer is full,
                        // the pair is discarded.
                        trySend(it to baseMessage)
                    }
                }
            }
        },
    )

    awaitClose {
        // Unregistering on cancellation stops the SDK from calling into a closed channel.
        SendBird.removeChannelHandler(identifier)
    }
}
