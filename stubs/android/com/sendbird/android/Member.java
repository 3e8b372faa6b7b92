// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

/** A user as a member of a group channel. */
public class Member extends User {
    Member(String userId) {
        super(userId);
    }
}
