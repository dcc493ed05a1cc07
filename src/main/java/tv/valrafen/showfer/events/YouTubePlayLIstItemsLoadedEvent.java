/*
 * Carries one page of playlist items from the YouTube loader to subscribers; a response with a
 * next-page token means more pages can be requested.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.network.Responses.YouTubePlayListItemsResponse;

/**
 * Result of YoutubeDataLoader.getPlaylistItems; null on failure.
 */
public class YouTubePlayLIstItemsLoadedEvent {

    private final YouTubePlayListItemsResponse response;

    public YouTubePlayLIstItemsLoadedEvent(YouTubePlayListItemsResponse response) {
        this.response = response;
    }

    public YouTubePlayListItemsResponse getResponse() {
        return response;
    }
}
