/*
 * Filled from JSON by field name, so the underscored names mirror the server's keys; each Long
 * stays null when its key is absent.
 */
package tv.valrafen.showfer.network.Responses;

import java.util.List;

import tv.valrafen.showfer.database.models.ChannelModel;

/**
 * One page of channels from /channels.
 */
public class ChannelsResponse {

    private Long current_page;
    private Long last_page;
    private List<ChannelModel> channels;

    public Long getCurrent_page() {
        return current_page;
    }

    public Long getLast_page() {
        return last_page;
    }

    public List<ChannelModel> getChannels() {
        return channels;
    }
}
