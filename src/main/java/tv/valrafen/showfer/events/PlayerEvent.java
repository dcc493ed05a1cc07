/*
 * Carries the channel whose row was tapped over the bus to the player, which switches playback to
 * it.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.database.models.ChannelModel;

/**
 * A channel row tapped inside a player: play this channel there.
 */
public class PlayerEvent {

    private final ChannelModel channelModel;

    public PlayerEvent(ChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    public ChannelModel getChannelModel() {
        return channelModel;
    }
}
