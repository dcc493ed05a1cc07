/*
 * Carries the user's favorite channels from the loader to bus subscribers; the event only holds
 * the list it is given.
 */
package tv.valrafen.showfer.events;

import java.util.List;

import tv.valrafen.showfer.database.models.ChannelModel;

/**
 * Result of DataLoader.getFavorites.
 */
public class FavoritesLoadedEvent {

    private final List<ChannelModel> favorites;

    public FavoritesLoadedEvent(List<ChannelModel> favorites) {
        this.favorites = favorites;
    }

    public List<ChannelModel> getFavorites() {
        return favorites;
    }
}
