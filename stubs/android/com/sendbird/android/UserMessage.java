// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

/** A text message that a user sent. */
public class UserMessage extends BaseMessage {
    UserMessage(long messageId, String message, SendingStatus sendingStatus, User sender,
            String channelUrl, long createdAt, int errorCode) {
        super(messageId, message, sendingStatus, sender, channelUrl, createdAt, errorCode);
    }
}
