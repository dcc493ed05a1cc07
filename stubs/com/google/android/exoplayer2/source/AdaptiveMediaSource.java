// Stand-in for ExoPlayer r2.1: shared base of this stand-in's DASH, HLS and SmoothStreaming sources (no such class in the library).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/** A source whose URI names a manifest. The stand-in player only checks that the manifest can be read. */
public abstract class AdaptiveMediaSource extends MediaSource {
    private final AdaptiveMediaSourceEventListener eventListener;

    protected AdaptiveMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            Handler eventHandler, AdaptiveMediaSourceEventListener eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler);
        // As in the library, a listener needs the handler its events are posted to.
        if (eventListener != null && eventHandler == null) {
            throw new NullPointerException("eventHandler");
        }
        this.eventListener = eventListener;
    }

    @Override
    void notifyLoadError(IOException error) {
        if (eventListener != null) eventListener.onLoadError(error);
    }
}
