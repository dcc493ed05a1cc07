/*
 * Carries one page of watch history to bus subscribers, with the group id and query the request
 * was made for, so a subscriber can discard answers for another tab or an older search; the id is
 * a long here.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.network.Responses.HistoryResponse;

/**
 * Result of DataLoader.getHistoryByGroup; the response is null on failure.
 */
public class HistoryLoadedEvent {

    private final HistoryResponse response;
    private final long groupId;
    private final String query;

    public HistoryLoadedEvent(HistoryResponse response, long groupId, String query) {
        this.response = response;
        this.groupId = groupId;
        this.query = query;
    }

    public HistoryResponse getResponse() {
        return response;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getQuery() {
        return query;
    }
}
