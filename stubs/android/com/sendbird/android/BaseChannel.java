// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

import java.io.Serializable;

/**
 * A channel as one user (its viewer) saw it when it was fetched; messages sent through it are sent
 * as that user. Two channels with the same url are equal.
 */
public abstract class BaseChannel implements Serializable {
    private final String url;
    /** The user who fetched this channel, and who sends through it. */
    final String viewer;

    BaseChannel(String url, String viewer) {
        this.url = url;
        this.viewer = viewer;
    }

    /** The url that names the channel in the service. */
    public String getUrl() {
        return url;
    }

    /**
     * Sends message as the viewer, who must be the connected user. The handler gets the stored
     * message (SUCCEEDED), or, when the service does not take it, a FAILED copy with the error. Other members' handlers are called
     * after it.
     */
    public void sendUserMessage(String message, SendUserMessageHandler handler) {
        UserMessage sent;
        SendBirdException error = null;
        try {
            sent = ChatService.send(url, viewer, message);
        } catch (SendBirdException e) {
            error = e;
            sent = ChatService.failedMessage(url, viewer, message, e);
        }
        handler.onSent(sent, error);
        if (error == null) {
            ChatService.deliver(sent);
        }
    }

    /** The channel as bytes, for storage; buildFromSerializedData reads them back. */
    public byte[] serialize() {
        return ChatService.toBytes(this);
    }

    /** The channel that serialize wrote, or null for bytes that hold no channel. */
    public static BaseChannel buildFromSerializedData(byte[] data) {
        return ChatService.fromBytes(data, BaseChannel.class);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((BaseChannel) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    /** Hears the result of sendUserMessage. */
    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }
}
