// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection): a stand-in; this app only
// constructs its Factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveVideoTrackSelection {

    /** Would pick video tracks by measured bandwidth; the stand-in player selects no tracks. */
    public static final class Factory implements TrackSelection.Factory {
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
