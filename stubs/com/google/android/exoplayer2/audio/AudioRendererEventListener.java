// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.audio.AudioRendererEventListener): a stand-in written from this app's callers.
package com.google.android.exoplayer2.audio;

/** Debug listener type for SimpleExoPlayer. The stand-in decodes nothing, so it calls no method here. */
public interface AudioRendererEventListener {
}
