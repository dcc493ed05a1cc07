// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.upstream.DataSource): a stand-in written from this app's callers.
// The library opens a DataSpec; this stand-in opens a Uri.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Reads the bytes behind a URI. Used on the player's worker thread. */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Returns the length in bytes, or -1 when unknown. */
    long open(Uri uri) throws IOException;

    /** Returns the number of bytes read, or -1 at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
