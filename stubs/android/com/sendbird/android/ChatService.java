// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The chat service that the SDK's classes talk to, held in this process: its users, group channels
 * with their messages and read state, and the registered channel handlers. Handlers are called
 * outside its lock.
 */
final class ChatService {
    /** Codes of the service's errors, which a failed message carries; 0 is none. */
    static final int ERROR_NOT_INITIALIZED = 1;
    static final int ERROR_NOT_CONNECTED = 2;
    static final int ERROR_CHANNEL_NOT_FOUND = 3;
    static final int ERROR_NOT_A_MEMBER = 4;

    private static String appId;
    private static String currentUserId;
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, ChannelRecord> channels = new LinkedHashMap<>();
    private static final Map<String, HandlerRecord> handlers = new LinkedHashMap<>();
    private static long lastMessageId;

    private ChatService() {
    }

    static synchronized void init(String id) {
        appId = id;
    }

    static synchronized User connect(String userId) throws SendBirdException {
        if (appId == null) {
            throw new SendBirdException("SendBird.init was not called", ERROR_NOT_INITIALIZED);
        }
        currentUserId = userId;
        return user(userId);
    }

    static synchronized String currentUserId() {
        return currentUserId;
    }

    static synchronized void addHandler(String identifier, SendBird.ChannelHandler handler) {
        handlers.put(identifier, new HandlerRecord(currentUserId, handler));
    }

    static synchronized void removeHandler(String identifier) {
        handlers.remove(identifier);
    }

    /** The current user's channel with userIds: a new one, or the distinct one with these members. */
    static synchronized GroupChannel createChannel(List<String> userIds, boolean distinct)
            throws SendBirdException {
        String viewer = requireViewer(currentUserId);
        Set<String> memberIds = new LinkedHashSet<>(userIds);
        memberIds.add(viewer);
        if (distinct) {
            for (ChannelRecord channel : channels.values()) {
                if (channel.distinct && channel.memberIds.equals(memberIds)) {
                    return snapshot(channel, viewer);
                }
            }
        }
        for (String id : memberIds) {
            user(id);
        }
        ChannelRecord channel = new ChannelRecord("group_channel_" + UUID.randomUUID(), memberIds, distinct);
        channels.put(channel.url, channel);
        return snapshot(channel, viewer);
    }

    static synchronized GroupChannel getChannel(String url) throws SendBirdException {
        return snapshot(channel(url), requireViewer(currentUserId));
    }

    /** The viewer's channels, optionally without the empty ones, the latest activity first. */
    static synchronized List<GroupChannel> channelsOf(String viewer, boolean includeEmpty)
            throws SendBirdException {
        requireViewer(viewer);
        List<ChannelRecord> mine = new ArrayList<>();
        for (ChannelRecord channel : channels.values()) {
            if (channel.memberIds.contains(viewer) && (includeEmpty || !channel.messages.isEmpty())) {
                mine.add(channel);
            }
        }
        mine.sort(Comparator.comparingLong(ChannelRecord::lastActivity).reversed());
        List<GroupChannel> result = new ArrayList<>();
        for (ChannelRecord channel : mine) {
            result.add(snapshot(channel, viewer));
        }
        return result;
    }

    static synchronized List<BaseMessage> messages(String url) throws SendBirdException {
        return new ArrayList<>(channel(url).messages);
    }

    /** Counts every message of the channel as read by reader. */
    static synchronized void markAsRead(String url, String reader) throws SendBirdException {
        ChannelRecord channel = member(url, reader);
        channel.readCounts.put(reader, channel.messages.size());
    }

    /**
     * Stores text as a message that sender sent in the channel with url. Only the connected user
     * can send: while another user is connected, sender's connection is lost.
     */
    static synchronized UserMessage send(String url, String sender, String text) throws SendBirdException {
        if (!sender.equals(currentUserId)) {
            throw new SendBirdException(sender + " is not connected", ERROR_NOT_CONNECTED);
        }
        ChannelRecord channel = member(url, sender);
        UserMessage message = new UserMessage(
                ++lastMessageId, text, BaseMessage.SendingStatus.SUCCEEDED, user(sender), url,
                System.currentTimeMillis(), 0);
        channel.messages.add(message);
        return message;
    }

    /** A message that the service did not take, with the code of the reason. */
    static synchronized UserMessage failedMessage(
            String url, String sender, String text, SendBirdException e) {
        return new UserMessage(
                0, text, BaseMessage.SendingStatus.FAILED, user(sender), url,
                System.currentTimeMillis(), e.code);
    }

    /** Calls the handlers of the channel's members other than the sender with the stored message. */
    static void deliver(UserMessage message) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (ChatService.class) {
            ChannelRecord channel = channels.get(message.getChannelUrl());
            String sender = message.getSender().getUserId();
            for (HandlerRecord record : handlers.values()) {
                if (record.owner != null && !record.owner.equals(sender)
                        && channel.memberIds.contains(record.owner)) {
                    GroupChannel seen = snapshot(channel, record.owner);
                    calls.add(() -> record.handler.onMessageReceived(seen, message));
                }
            }
        }
        for (Runnable call : calls) {
            call.run();
        }
    }

    static byte[] toBytes(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** The object that toBytes wrote, or null when data holds no type. */
    static <T> T fromBytes(byte[] data, Class<T> type) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            Object value = in.readObject();
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    private static User user(String id) {
        return users.computeIfAbsent(id, User::new);
    }

    private static String requireViewer(String viewer) throws SendBirdException {
        if (viewer == null) {
            throw new SendBirdException("Not connected", ERROR_NOT_CONNECTED);
        }
        return viewer;
    }

    private static ChannelRecord channel(String url) throws SendBirdException {
        ChannelRecord channel = channels.get(url);
        if (channel == null) {
            throw new SendBirdException("No channel " + url, ERROR_CHANNEL_NOT_FOUND);
        }
        return channel;
    }

    private static ChannelRecord member(String url, String userId) throws SendBirdException {
        ChannelRecord channel = channel(url);
        if (!channel.memberIds.contains(userId)) {
            throw new SendBirdException(userId + " is not a member of " + url, ERROR_NOT_A_MEMBER);
        }
        return channel;
    }

    /** The channel as viewer sees it now: its unread count counts other members' unread messages. */
    private static GroupChannel snapshot(ChannelRecord channel, String viewer) {
        List<Member> members = new ArrayList<>();
        for (String id : channel.memberIds) {
            members.add(new Member(id));
        }
        List<UserMessage> messages = channel.messages;
        int unread = 0;
        for (int i = channel.readCounts.getOrDefault(viewer, 0); i < messages.size(); i++) {
            if (!messages.get(i).getSender().getUserId().equals(viewer)) {
                unread++;
            }
        }
        BaseMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        return new GroupChannel(channel.url, viewer, members, last, unread);
    }

    /** A group channel as the service keeps it. */
    private static final class ChannelRecord {
        final String url;
        final Set<String> memberIds;
        final boolean distinct;
        final long createdAt = System.currentTimeMillis();
        final List<UserMessage> messages = new ArrayList<>();
        /** For each member, how many of the messages, from the first, the member has read. */
        final Map<String, Integer> readCounts = new HashMap<>();

        ChannelRecord(String url, Set<String> memberIds, boolean distinct) {
            this.url = url;
            this.memberIds = memberIds;
            this.distinct = distinct;
        }

        /** When the newest message was sent, or, without one, when the channel was made. */
        long lastActivity() {
            return messages.isEmpty() ? createdAt : messages.get(messages.size() - 1).getCreatedAt();
        }
    }

    /** A registered channel handler and the user it hears for (null when none was connected). */
    private static final class HandlerRecord {
        final String owner;
        final SendBird.ChannelHandler handler;

        HandlerRecord(String owner, SendBird.ChannelHandler handler) {
            this.owner = owner;
            this.handler = handler;
        }
    }
}
