// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.source.dash.DashMediaSource): a stand-in written from this app's callers.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSource;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

/** A Dash stream; the player opens its manifest URI. */
public final class DashMediaSource extends AdaptiveMediaSource {

    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory, DefaultDashChunkSource.Factory chunkSourceFactory,
            Handler eventHandler, AdaptiveMediaSourceEventListener eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler, eventListener);
    }
}
