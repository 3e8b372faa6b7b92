// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

import java.util.List;

/**
 * A group channel as its viewer saw it when it was fetched: members, last message and the viewer's
 * unread count.
 */
public class GroupChannel extends BaseChannel {
    private final List<Member> members;
    private final BaseMessage lastMessage;
    private final int unreadMessageCount;

    GroupChannel(String url, String viewer, List<Member> members, BaseMessage lastMessage,
            int unreadMessageCount) {
        super(url, viewer);
        this.members = members;
        this.lastMessage = lastMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    /** How many messages of other members the viewer had not read. */
    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /** The newest message, or null in a channel without messages. */
    public BaseMessage getLastMessage() {
        return lastMessage;
    }

    /** The channel's members, the viewer among them. */
    public List<Member> getMembers() {
        return members;
    }

    /** Marks every message in the channel read for the viewer; handler may be null. */
    public void markAsRead(GroupChannelMarkAsReadHandler handler) {
        SendBirdException error = null;
        try {
            ChatService.markAsRead(getUrl(), viewer);
        } catch (SendBirdException e) {
            error = e;
        }
        if (handler != null) {
            handler.onResult(error);
        }
    }

    /** A query that pages back through the channel's messages, newest page first. */
    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(getUrl());
    }

    /**
     * Creates a channel of the current user and userIds. With isDistinct, the distinct channel that
     * has just these members is given back instead when there is one.
     */
    public static void createChannelWithUserIds(
            List<String> userIds, boolean isDistinct, GroupChannelCreateHandler handler) {
        GroupChannel channel = null;
        SendBirdException error = null;
        try {
            channel = ChatService.createChannel(userIds, isDistinct);
        } catch (SendBirdException e) {
            error = e;
        }
        handler.onResult(channel, error);
    }

    /** Fetches the channel with channelUrl as the current user sees it. */
    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        GroupChannel channel = null;
        SendBirdException error = null;
        try {
            channel = ChatService.getChannel(channelUrl);
        } catch (SendBirdException e) {
            error = e;
        }
        handler.onResult(channel, error);
    }

    /** A query over the channels of the current user. */
    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery(ChatService.currentUserId());
    }

    /** Hears the result of createChannelWithUserIds. */
    public interface GroupChannelCreateHandler {
        void onResult(GroupChannel channel, SendBirdException e);
    }

    /** Hears the result of getChannel. */
    public interface GroupChannelGetHandler {
        void onResult(GroupChannel channel, SendBirdException e);
    }

    /** Hears the result of markAsRead: null when it worked. */
    public interface GroupChannelMarkAsReadHandler {
        void onResult(SendBirdException e);
    }
}
