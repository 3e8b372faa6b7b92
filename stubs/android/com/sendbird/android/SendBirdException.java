// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

/** An error from the chat service, handed to a handler in place of a result. */
public class SendBirdException extends Exception {
    /** The service's code for the error; a failed message carries it as its error code. */
    final int code;

    SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }
}
