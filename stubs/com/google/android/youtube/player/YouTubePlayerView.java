// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayerView): written from this app's callers, not from
// the library. A plain frame: its player takes the video id it is given and shows it as loaded;
// nothing is fetched or decoded.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView loaded;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loaded = new TextView(context);
        loaded.setTextColor(0xFFFFFFFF);
        addView(loaded);
    }

    /** Answers later on the main thread: success with a new player, or failure for an empty key. */
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
                }
            }
        });
    }

    private final class Player implements YouTubePlayer {
        private boolean released;

        @Override
        public void loadVideo(String videoId) {
            checkNotReleased();
            Log.d("YouTubePlayer", "loaded " + videoId);
            loaded.setText("Video " + videoId);
        }

        @Override
        public void release() {
            released = true;
        }

        private void checkNotReleased() {
            if (released) throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
