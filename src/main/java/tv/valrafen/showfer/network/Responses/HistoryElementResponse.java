/*
 * Filled from JSON by field name; HistoryResponse lists these elements, each wrapping a channel
 * with the entry's own id.
 */
package tv.valrafen.showfer.network.Responses;

import tv.valrafen.showfer.database.models.ChannelModel;

/**
 * One history entry: its id and the channel watched (null when the channel is gone).
 */
public class HistoryElementResponse {

    private Long id;
    private ChannelModel channel;

    public Long getId() {
        return id;
    }

    public ChannelModel getChannel() {
        return channel;
    }
}
