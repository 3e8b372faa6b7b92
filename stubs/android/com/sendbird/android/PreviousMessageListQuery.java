// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Pages back through one channel's messages: each load gives the page before the last one. */
public class PreviousMessageListQuery {
    private final String channelUrl;
    /** Where the next page ends, as an index into the channel's messages; -1 before the first load. */
    private int end = -1;

    PreviousMessageListQuery(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    /**
     * Gives up to limit messages before the previous page (the newest ones at first), oldest first,
     * or newest first when reverse is set.
     */
    public void load(int limit, boolean reverse, MessageListQueryResult handler) {
        List<BaseMessage> page = null;
        SendBirdException error = null;
        try {
            List<BaseMessage> all = ChatService.messages(channelUrl);
            int pageEnd = end < 0 ? all.size() : end;
            int start = Math.max(0, pageEnd - limit);
            page = new ArrayList<>(all.subList(start, pageEnd));
            if (reverse) {
                Collections.reverse(page);
            }
            end = start;
        } catch (SendBirdException e) {
            error = e;
        }
        handler.onResult(page, error);
    }

    /** Hears one page of load. */
    public interface MessageListQueryResult {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }
}
