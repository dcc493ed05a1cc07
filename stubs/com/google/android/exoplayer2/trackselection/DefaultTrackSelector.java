// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.trackselection.DefaultTrackSelector): a stand-in; this app only
// constructs it and hands it on.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
    }
}
