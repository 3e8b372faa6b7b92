// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

import android.content.Context;
import com.sendbird.android.handlers.InitResultHandler;

/**
 * The SDK's entry points: init, connecting as a user, and the handlers that hear of messages that
 * other users send. Handlers are called on the sending thread, before the send returns.
 */
public final class SendBird {
    private SendBird() {
    }

    /** Records the app id; there is no server to check it with, so init always succeeds. */
    public static void init(String appId, Context context, boolean useCaching, InitResultHandler handler) {
        ChatService.init(appId);
        handler.onInitSucceed();
    }

    /**
     * Makes userId the current user of the whole process (a test acts as another user by connecting
     * as them). The token is not checked, as there is no server; only a missing init fails.
     */
    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        User user = null;
        SendBirdException error = null;
        try {
            user = ChatService.connect(userId);
        } catch (SendBirdException e) {
            error = e;
        }
        handler.onConnected(user, error);
    }

    /**
     * Registers handler under identifier, replacing one registered before under it, for the user
     * connected now: it hears of messages that other members send in that user's channels.
     */
    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        ChatService.addHandler(identifier, handler);
    }

    /** Drops the handler registered under identifier. */
    public static void removeChannelHandler(String identifier) {
        ChatService.removeHandler(identifier);
    }

    /** Hears the result of connect: the user, or the error. */
    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    /** Hears of a message that arrives in a channel of the handler's user. */
    public abstract static class ChannelHandler {
        /** Called with the channel as its receiving user sees it, and the message. */
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
    }
}
