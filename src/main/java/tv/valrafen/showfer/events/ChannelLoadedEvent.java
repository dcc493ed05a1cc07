/*
 * Holds one ChannelModel in a final field and returns that same reference, so subscribers must
 * handle a null channel.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.database.models.ChannelModel;

/**
 * Result of DataLoader.getChannel; null on failure.
 */
public class ChannelLoadedEvent {

    private final ChannelModel channel;

    public ChannelLoadedEvent(ChannelModel channel) {
        this.channel = channel;
    }

    public ChannelModel getChannel() {
        return channel;
    }
}
