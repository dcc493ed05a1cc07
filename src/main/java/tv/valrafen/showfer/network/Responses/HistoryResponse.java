/*
 * Filled from JSON by field name; the list is named channels, as in ChannelsResponse, but it holds
 * history entries that each wrap a channel.
 */
package tv.valrafen.showfer.network.Responses;

import java.util.List;

/**
 * One page of the user's history from /users/history/.
 */
public class HistoryResponse {

    private Long current_page;
    private Long last_page;
    private List<HistoryElementResponse> channels;

    public Long getCurrent_page() {
        return current_page;
    }

    public Long getLast_page() {
        return last_page;
    }

    public List<HistoryElementResponse> getChannels() {
        return channels;
    }
}
