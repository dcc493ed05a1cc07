// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.source.ExtractorMediaSource): a stand-in written from this app's callers.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/** A single media file or progressive stream. */
public final class ExtractorMediaSource extends MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        // extractorsFactory is ignored; the library uses it to pick the extractor for the
        // container.
        super(uri, dataSourceFactory, eventHandler);
        this.eventListener = eventListener;
    }

    @Override
    void notifyLoadError(IOException error) {
        if (eventListener != null) eventListener.onLoadError(error);
    }
}
