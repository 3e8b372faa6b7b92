// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

import java.io.Serializable;
import java.util.Objects;

/** A message in a channel, as it was when it was handed out. Messages with the same fields are equal. */
public abstract class BaseMessage implements Serializable {
    private final long messageId;
    private final String message;
    private final SendingStatus sendingStatus;
    private final User sender;
    private final String channelUrl;
    private final long createdAt;
    private final int errorCode;

    BaseMessage(long messageId, String message, SendingStatus sendingStatus, User sender,
            String channelUrl, long createdAt, int errorCode) {
        this.messageId = messageId;
        this.message = message;
        this.sendingStatus = sendingStatus;
        this.sender = sender;
        this.channelUrl = channelUrl;
        this.createdAt = createdAt;
        this.errorCode = errorCode;
    }

    /** The id that the service gave the message; 0 for one that it did not take. */
    public long getMessageId() {
        return messageId;
    }

    /** The message's text. */
    public String getMessage() {
        return message;
    }

    /** Whether the message was sent. */
    public SendingStatus getSendingStatus() {
        return sendingStatus;
    }

    /** The user who sent the message. */
    public User getSender() {
        return sender;
    }

    /** The url of the message's channel. */
    public String getChannelUrl() {
        return channelUrl;
    }

    /** When the message was sent, in milliseconds since 1970. */
    public long getCreatedAt() {
        return createdAt;
    }

    /** When the message last changed: messages are never edited, so when it was sent. */
    public long getUpdatedAt() {
        return createdAt;
    }

    /** The message's extra data: the app sends text alone, so it is empty. */
    public String getData() {
        return "";
    }

    /** The service's error code for a FAILED message, else 0. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Whether a channel operator sent it: the in-process service has no operators. */
    public boolean isOperatorMessage() {
        return false;
    }

    /** The message as bytes, for storage; buildFromSerializedData reads them back. */
    public byte[] serialize() {
        return ChatService.toBytes(this);
    }

    /** The message that serialize wrote, of the same kind, or null for bytes that hold no message. */
    public static BaseMessage buildFromSerializedData(byte[] data) {
        return ChatService.fromBytes(data, BaseMessage.class);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        BaseMessage that = (BaseMessage) other;
        return messageId == that.messageId && message.equals(that.message)
                && sendingStatus == that.sendingStatus
                && sender.getUserId().equals(that.sender.getUserId()) && channelUrl.equals(that.channelUrl)
                && createdAt == that.createdAt && errorCode == that.errorCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(messageId, message, sendingStatus, sender.getUserId(), channelUrl, createdAt);
    }

    /** Whether a message was sent; stored by its value. */
    public enum SendingStatus {
        PENDING("pending"),
        SUCCEEDED("succeeded"),
        FAILED("failed");

        private final String value;

        SendingStatus(String value) {
            this.value = value;
        }

        /** The status as stored. */
        public String getValue() {
            return value;
        }

        /** The status stored as value. */
        public static SendingStatus fromValue(String value) {
            for (SendingStatus status : values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            throw new IllegalArgumentException("No sending status " + value);
        }
    }
}
