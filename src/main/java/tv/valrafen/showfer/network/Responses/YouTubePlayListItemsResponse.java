/*
 * Maps one playlistItems page by field name. Each item's snippet carries the title, publish date
 * and thumbnails, plus the resourceId whose videoId identifies the video.
 */
package tv.valrafen.showfer.network.Responses;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * One page of the YouTube Data API's playlistItems.list (part=snippet). Field names are the
 * API's JSON names.
 */
public class YouTubePlayListItemsResponse {

    /**
     * Sent back as pageToken to request the following page.
     */
    private String nextPageToken;
    private List<YouTubePlaylistItem> items;

    /**
     * Null on the last page.
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<YouTubePlaylistItem> getItems() {
        return items;
    }

    public static class YouTubePlaylistItem {

        private Snippet snippet;

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Snippet {

        /**
         * Gson turns the timestamp into a Date, parsing it with whatever date format that Gson
         * instance was built with.
         */
        private Date publishedAt;
        private String title;
        private String description;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public Date getPublishedAt() {
            return publishedAt;
        }

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class Thumbnails {

        /**
         * default is a Java keyword, so the field gets another name and the annotation keeps the
         * JSON key; it is the smallest of the three sizes.
         */
        @SerializedName("default")
        private Thumbnail defaultThumbnail;
        private Thumbnail medium;
        private Thumbnail high;

        public Thumbnail getDefault() {
            return defaultThumbnail;
        }
    }

    public static class Thumbnail {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId {

        /**
         * The id of the video this playlist entry points to, as used for playback and watch links.
         */
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
