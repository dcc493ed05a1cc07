// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.trackselection.TrackSelectionArray): a stand-in; only named as a
// listener parameter type.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
