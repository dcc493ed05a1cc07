// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayerView): written from this app's callers, not from
// the library. An empty frame: its player keeps the video id it is given and reports it loaded and
// started; nothing is fetched or shown.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        private PlayerStateChangeListener listener;
        private int loads;
        private boolean loaded;
        private boolean startWhenLoaded;
        private boolean playing;
        private boolean released;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            checkNotReleased();
            this.listener = listener;
        }

        @Override
        public void loadVideo(String videoId) {
            load(videoId, true);
        }

        @Override
        public void cueVideo(String videoId) {
            load(videoId, false);
        }

        private void load(final String id, boolean start) {
            checkNotReleased();
            loaded = false;
            startWhenLoaded = start;
            playing = false;
            final int load = ++loads;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A newer load or a release makes this one stale.
                    if (released || load != loads) return;
                    if (listener != null) listener.onLoading();
                    if (TextUtils.isEmpty(id)) {
                        if (listener != null) listener.onError(ErrorReason.NOT_PLAYABLE);
                        return;
                    }
                    loaded = true;
                    if (listener != null) listener.onLoaded(id);
                    if (startWhenLoaded) start();
                }
            });
        }

        private void start() {
            playing = true;
            if (listener != null) listener.onVideoStarted();
        }

        @Override
        public void play() {
            checkNotReleased();
            if (loaded) {
                if (!playing) start();
            } else {
                startWhenLoaded = true;
            }
        }

        @Override
        public void pause() {
            checkNotReleased();
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            checkNotReleased();
            return playing;
        }

        @Override
        public void release() {
            released = true;
            listener = null;
        }

        private void checkNotReleased() {
            if (released) throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
