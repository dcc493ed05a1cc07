/*
 * Declares two read calls to the YouTube Data API: the sections of a channel, and one page of a
 * playlist's items. Both take the resource part to return and an API key as query parameters.
 */
package tv.valrafen.showfer.network;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

import tv.valrafen.showfer.network.Responses.YouTubeChannelSectionResponse;
import tv.valrafen.showfer.network.Responses.YouTubePlayListItemsResponse;

public interface YoutubeApi {

    @GET("/channelSections")
    Observable<YouTubeChannelSectionResponse> getYouTubeChannelSections(@Query("part") String part,
                                                                        @Query("channelId") String channelId,
                                                                        @Query("key") String key);


    /**
     * Pages are walked by passing one response's nextPageToken as the next call's pageToken. A
     * null pageToken is dropped from the query and returns the first page. maxResults caps the
     * number of items per page.
     */
    @GET("/playlistItems")
    Observable<YouTubePlayListItemsResponse> getYouTubePlaylistItems(@Query("part") String part,
                                                                     @Query("playlistId") String playListId,
                                                                     @Query("key") String key,
                                                                     @Query("maxResults") int maxResult,
                                                                     @Query("pageToken") String pageToken);

}
