// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.ExoPlayerFactory): a stand-in written from this app's callers.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    /**
     * Must be called on the main thread. The stand-in decodes nothing, so track selector, load
     * control, DRM session manager (callers pass null) and renderer mode only fill the signature.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector,
            DefaultLoadControl loadControl, Object drmSessionManager, int extensionRendererMode) {
        return new SimpleExoPlayer();
    }
}
