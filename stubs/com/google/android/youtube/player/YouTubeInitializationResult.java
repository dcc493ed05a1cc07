// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeInitializationResult): written from this app's callers.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /** The developer key was null or empty. */
    DEVELOPER_KEY_INVALID
}
