// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.source.dash.DefaultDashChunkSource): a stand-in; this app only constructs its Factory.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {

    /** Would read the Dash media chunks; the stand-in player reads only the manifest. */
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
