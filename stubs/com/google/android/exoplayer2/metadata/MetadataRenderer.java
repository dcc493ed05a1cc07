// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.metadata.MetadataRenderer): a stand-in; only its Output type is named.
package com.google.android.exoplayer2.metadata;

public final class MetadataRenderer {

    /** Receiver of ID3 metadata. The stand-in player reads no metadata, so it calls no method here. */
    public interface Output {
    }
}
