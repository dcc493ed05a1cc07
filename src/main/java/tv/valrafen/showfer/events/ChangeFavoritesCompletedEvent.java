/*
 * Pairs the outcome of a favorites change with the channel it concerned; both are final and set
 * once in the constructor.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.database.models.ChannelModel;

/**
 * Result of DataLoader.addFavorites/deleteFavorites, with the channel concerned.
 */
public class ChangeFavoritesCompletedEvent {

    public enum Type {
        /**
         * ERROR serves both adding and deleting, so the type alone does not say which change was
         * attempted.
         */
        SUCCESSFULLY_ADDED, SUCCESSFULLY_DELETED, ERROR
    }

    private final Type type;
    private final ChannelModel channel;

    public ChangeFavoritesCompletedEvent(Type type, ChannelModel channel) {
        this.type = type;
        this.channel = channel;
    }

    public Type getType() {
        return type;
    }

    public ChannelModel getChannel() {
        return channel;
    }
}
