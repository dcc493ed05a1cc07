// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.SimpleExoPlayer): a stand-in written from this app's callers,
// not from the library. A plain player: it opens the source's URI and reports READY once bytes
// arrive; it decodes nothing and outputs no sound or picture.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
    public static final int EXTENSION_RENDERER_MODE_ON = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean isLoading;
    private boolean released;
    private Loader loader;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    // Nothing is decoded, so the debug listeners and the ID3 output would never get a call.
    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    public void setId3Output(MetadataRenderer.Output output) {
    }

    /** Drops any earlier load, reports BUFFERING and opens the source's URI on a worker thread. */
    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) return;
        cancelLoad();
        // resetPosition and resetState are ignored; the library uses them to keep or reset the
        // position and timeline.
        loader = new Loader(mediaSource);
        Thread thread = new Thread(loader, "ExoPlayer:Loader");
        thread.setDaemon(true);
        thread.start();
        setLoading(true);
        // No onTimelineChanged or onTracksChanged follows, though the library sends both once the
        // source is prepared.
        setState(STATE_BUFFERING);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void stop() {
        if (released) return;
        cancelLoad();
        setLoading(false);
        setState(STATE_IDLE);
    }

    /** Closes the connection; no callback follows. */
    @Override
    public void release() {
        cancelLoad();
        released = true;
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private void cancelLoad() {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
    }

    private void setState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    private void setLoading(boolean loading) {
        if (isLoading == loading) return;
        isLoading = loading;
        for (EventListener listener : listeners) listener.onLoadingChanged(loading);
    }

    /** Main thread: the worker has read the first bytes, or failed. Stale loads are ignored. */
    private void onLoadFinished(Loader finished, IOException error) {
        if (released || finished != loader) return;
        setLoading(false);
        if (error == null) {
            // READY comes after one byte, and no path here reaches STATE_ENDED, which the library
            // reports when playback reaches the end.
            setState(STATE_READY);
            return;
        }
        loader = null;
        finished.source.reportLoadError(error);
        ExoPlaybackException playbackError = ExoPlaybackException.createForSource(error);
        for (EventListener listener : listeners) listener.onPlayerError(playbackError);
        setState(STATE_IDLE);
    }

    /** Opens the URI, waits for its first byte, then holds the connection until cancelled. */
    private final class Loader implements Runnable {
        final MediaSource source;
        private boolean canceled;

        Loader(MediaSource source) {
            this.source = source;
        }

        synchronized void cancel() {
            canceled = true;
            notifyAll();
        }

        @Override
        public void run() {
            DataSource dataSource = source.getDataSourceFactory().createDataSource();
            IOException error = null;
            try {
                dataSource.open(source.getUri());
                byte[] buffer = new byte[1];
                int read;
                do {
                    read = dataSource.read(buffer, 0, 1);
                } while (read == 0);
                if (read < 0) throw new EOFException("No data at " + source.getUri());
            } catch (IOException e) {
                error = e;
            }
            final IOException result = error;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished(Loader.this, result);
                }
            });
            synchronized (this) {
                while (result == null && !canceled) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            try {
                dataSource.close();
            } catch (IOException ignored) {
                // Nothing more is read from it.
            }
        }
    }
}
