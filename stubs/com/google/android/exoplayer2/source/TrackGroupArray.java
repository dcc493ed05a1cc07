// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.source.TrackGroupArray): a stand-in; only named as a listener parameter type.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
