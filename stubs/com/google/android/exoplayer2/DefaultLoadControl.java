// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.DefaultLoadControl): a stand-in; this app only constructs it.
package com.google.android.exoplayer2;

/** Buffering policy handed to the player. The stand-in player buffers nothing, so it holds no state. */
public class DefaultLoadControl {
}
