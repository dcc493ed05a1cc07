// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener): a stand-in written from
// this app's callers; only the load error is reported.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** Listener of the DASH, HLS and SmoothStreaming sources. */
public interface AdaptiveMediaSourceEventListener {
    /**
     * The library's version also gets the load's details.
     */
    void onLoadError(IOException error);
}
