// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.source.MediaSource): a stand-in written from this app's callers.
// The library's MediaSource is an interface; here it is the shared base of the four source types.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/** A media URI and the factory of the data source that reads it. */
public abstract class MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;

    MediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
    }

    public Uri getUri() {
        return uri;
    }

    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }

    /** Called by the player on the main thread; passes the error to this source's listener, if any. */
    public void reportLoadError(final IOException error) {
        if (eventHandler == null) {
            notifyLoadError(error);
        } else {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyLoadError(error);
                }
            });
        }
    }

    abstract void notifyLoadError(IOException error);
}
