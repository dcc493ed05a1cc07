package tv.valrafen.showfer.network.Responses;

/**
 * Answer of the YouTube Data API's channelSections.list; nothing in the app reads it yet.
 */
public class YouTubeChannelSectionResponse {
}
