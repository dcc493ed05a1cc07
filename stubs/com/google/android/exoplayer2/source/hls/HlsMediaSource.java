// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.source.hls.HlsMediaSource): a stand-in written from this app's callers.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSource;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

/** An HLS stream; the player opens its playlist URI. */
public final class HlsMediaSource extends AdaptiveMediaSource {

    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        super(manifestUri, dataSourceFactory, eventHandler, eventListener);
    }
}
