// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayer): written from this app's callers, not from the
// library.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** What a player is initialized from (the YouTubePlayerView). */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Loads the video and starts it. */
    void loadVideo(String videoId);

    /** Ends the player; any later call throws IllegalStateException. */
    void release();
}
