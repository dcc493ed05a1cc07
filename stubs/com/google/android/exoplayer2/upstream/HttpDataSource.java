// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.upstream.HttpDataSource): a stand-in written from this app's callers.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }
}
