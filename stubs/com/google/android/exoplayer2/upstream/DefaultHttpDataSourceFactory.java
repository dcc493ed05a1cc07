// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory): a stand-in written from this
// app's callers, not from the library.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Makes data sources that read http(s) URIs through HttpURLConnection with the given user agent. */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    private static final int TIMEOUT_MILLIS = 8000;

    private final String userAgent;

    /**
     * The bandwidth meter is ignored here; the library's sources report each transfer to it.
     */
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new HttpDataSource() {
            private HttpURLConnection connection;
            private InputStream inputStream;

            @Override
            public long open(Uri uri) throws IOException {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setRequestProperty("User-Agent", userAgent);
                int code = connection.getResponseCode();
                // Non-2xx codes throw a plain IOException here, where the library throws
                // InvalidResponseCodeException carrying the code.
                if (code < 200 || code > 299) {
                    throw new IOException("Response code " + code + " for " + uri);
                }
                inputStream = connection.getInputStream();
                return connection.getContentLength();
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return inputStream.read(buffer, offset, readLength);
            }

            @Override
            public void close() throws IOException {
                try {
                    if (inputStream != null) inputStream.close();
                } finally {
                    if (connection != null) connection.disconnect();
                    inputStream = null;
                    connection = null;
                }
            }
        };
    }
}
