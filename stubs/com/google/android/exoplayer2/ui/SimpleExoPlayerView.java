// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.ui.SimpleExoPlayerView): written for the
// video player screen, not from the library. The stand-in player renders no picture, so this view is an
// empty frame.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
    }
}
