// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.trackselection.TrackSelection): a stand-in; only its Factory type is named.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
