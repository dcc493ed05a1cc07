/*
 * Carries one page of channels from the loader to bus subscribers. The group id and query repeat
 * what the request used, so a subscriber can tell which tab and which search an answer belongs to
 * and drop stale ones.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.network.Responses.ChannelsResponse;

/**
 * Result of DataLoader.getChannels/getTrending; the response is null on failure.
 */
public class ChannelsLoadedEvent {

    private final int groupId;
    private final ChannelsResponse response;
    private final String query;

    public ChannelsLoadedEvent(int groupId, ChannelsResponse response, String query) {
        this.groupId = groupId;
        this.response = response;
        this.query = query;
    }

    public int getGroupId() {
        return groupId;
    }

    public ChannelsResponse getResponse() {
        return response;
    }

    public String getQuery() {
        return query;
    }
}
