// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

/**
 * A message that carries a file, shown by its url. The app sends text alone, so the service makes
 * none; one could only come back from stored bytes.
 */
public class FileMessage extends BaseMessage {
    private final String url;

    FileMessage(long messageId, String message, SendingStatus sendingStatus, User sender,
            String channelUrl, long createdAt, String url) {
        super(messageId, message, sendingStatus, sender, channelUrl, createdAt, 0);
        this.url = url;
    }

    /** Where the file is. */
    public String getUrl() {
        return url;
    }
}
