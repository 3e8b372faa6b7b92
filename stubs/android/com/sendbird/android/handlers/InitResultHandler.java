// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android.handlers;

import com.sendbird.android.SendBirdException;

/** Hears how SendBird.init went. */
public interface InitResultHandler {
    /** Called before a migration of the local cache; the in-process service has none to run. */
    void onMigrationStarted();

    /** Called when init fails. */
    void onInitFailed(SendBirdException e);

    /** Called when init has recorded the app id. */
    void onInitSucceed();
}
