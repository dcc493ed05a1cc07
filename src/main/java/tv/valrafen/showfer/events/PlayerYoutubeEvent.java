/*
 * Carries the tapped playlist item over the bus to the YouTube player; the video to play sits in
 * the item's snippet resource id.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.network.Responses.YouTubePlayListItemsResponse;

/**
 * A video row tapped in a YouTube playlist player: play this item.
 */
public class PlayerYoutubeEvent {

    private final YouTubePlayListItemsResponse.YouTubePlaylistItem item;

    public PlayerYoutubeEvent(YouTubePlayListItemsResponse.YouTubePlaylistItem item) {
        this.item = item;
    }

    public YouTubePlayListItemsResponse.YouTubePlaylistItem getItem() {
        return item;
    }
}
