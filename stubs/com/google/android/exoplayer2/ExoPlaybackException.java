// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.ExoPlaybackException): a stand-in written from this app's callers.
package com.google.android.exoplayer2;

import java.io.IOException;

/** The error listeners get when the player cannot load its source. */
public final class ExoPlaybackException extends Exception {

    /**
     * Unlike the library's, records no error type; no getSourceException.
     */
    private ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException("Source error: " + cause.getMessage(), cause);
    }
}
