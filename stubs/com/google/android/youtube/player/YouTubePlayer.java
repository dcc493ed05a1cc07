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

    enum ErrorReason {
        /** Asked to load or cue an empty video id. */
        NOT_PLAYABLE
    }

    /** Called on the main thread. The stand-in never shows ads or reaches a video's end. */
    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Loads the video and starts it: onLoading, onLoaded(videoId), onVideoStarted. */
    void loadVideo(String videoId);

    /** Loads the video without starting it: onLoading, onLoaded(videoId); play() starts it. */
    void cueVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    /** Ends the player; any later call throws IllegalStateException. */
    void release();
}
