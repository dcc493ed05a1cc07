// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory): a stand-in written from this app's
// callers, not from the library.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** http(s) URIs go to the given http factory; file, content and resource URIs to the ContentResolver. */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    /**
     * The bandwidth meter is ignored here, unlike the library, whose sources report their
     * transfers to it.
     */
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener,
            DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private DataSource http;
            private InputStream local;

            @Override
            public long open(Uri uri) throws IOException {
                String scheme = uri.getScheme();
                // Only http and https reach the base factory here; the library sends it any scheme
                // but file, asset or content.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    http = baseDataSourceFactory.createDataSource();
                    return http.open(uri);
                }
                local = context.getContentResolver().openInputStream(uri);
                if (local == null) throw new FileNotFoundException(String.valueOf(uri));
                return -1;
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return http != null ? http.read(buffer, offset, readLength) : local.read(buffer, offset, readLength);
            }

            @Override
            public void close() throws IOException {
                if (http != null) http.close();
                if (local != null) local.close();
            }
        };
    }
}
