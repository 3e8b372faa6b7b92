// Stand-in for the chat SDK com.sendbird.android (API 3), which no registry serves: an in-process
// chat service, with only the members that the app calls.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

/** Pages through one user's group channels, those with the latest message first. */
public class GroupChannelListQuery {
    private final String viewer;
    private boolean includeEmpty = true;
    private MemberStateFilter memberStateFilter = MemberStateFilter.JOINED;
    private Order order = Order.LATEST_LAST_MESSAGE;
    private int limit = 20;
    private int offset;

    GroupChannelListQuery(String viewer) {
        this.viewer = viewer;
    }

    /** Whether channels without messages are listed. */
    public boolean getIncludeEmpty() {
        return includeEmpty;
    }

    public void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    /** Which of the user's channels are listed: those the user has joined. */
    public MemberStateFilter getMemberStateFilter() {
        return memberStateFilter;
    }

    public void setMemberStateFilter(MemberStateFilter memberStateFilter) {
        this.memberStateFilter = memberStateFilter;
    }

    /** The order of the list: by latest message, newest first. */
    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /** How many channels one page holds. */
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Gives the next page of channels; an empty page once all are listed. */
    public void next(GroupChannelListQueryResultHandler handler) {
        List<GroupChannel> page = null;
        SendBirdException error = null;
        try {
            List<GroupChannel> all = ChatService.channelsOf(viewer, includeEmpty);
            int start = Math.min(offset, all.size());
            page = new ArrayList<>(all.subList(start, Math.min(start + limit, all.size())));
            offset = start + page.size();
        } catch (SendBirdException e) {
            error = e;
        }
        handler.onResult(page, error);
    }

    /** The member states a query can list; every member of an in-process channel has joined it. */
    public enum MemberStateFilter {
        JOINED
    }

    /** The orders a query can list in. */
    public enum Order {
        LATEST_LAST_MESSAGE
    }

    /** Hears one page of next. */
    public interface GroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> channels, SendBirdException e);
    }
}
