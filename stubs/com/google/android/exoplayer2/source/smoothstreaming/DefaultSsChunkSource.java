// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource): a stand-in; this app only constructs its Factory.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {

    /** Would read the Ss media chunks; the stand-in player reads only the manifest. */
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
