// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

import java.io.Serializable;

/** A chat user, known by the id that the app connects with. */
public class User implements Serializable {
    private final String userId;

    User(String userId) {
        this.userId = userId;
    }

    /** The id that the user connected with. */
    public String getUserId() {
        return userId;
    }
}
