/*
 * Writes player state changes, timeline and track updates, position jumps and errors to the
 * Android log under one tag, for debugging playback. Errors go out at error level with their stack
 * trace, everything else at debug level.
 */
package tv.valrafen.showfer.helpers;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;

/**
 * Logs player and media source events. One logger serves one player: it is registered as the
 * player's listener, debug listeners and ID3 output, and as every media source's listener.
 */
public class EventLogger implements ExoPlayer.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, MetadataRenderer.Output, ExtractorMediaSource.EventListener,
        AdaptiveMediaSourceEventListener {

    private static final String TAG = "EventLogger";

    public EventLogger(DefaultTrackSelector trackSelector) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Fires when the player starts or stops loading media; only the flag is logged.
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Logs whether playback should run when ready together with the named state; for example,
        // true with STATE_BUFFERING prints state [true, BUFFERING].
        Log.d(TAG, "state [" + playWhenReady + ", " + getStateString(playbackState) + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // The timeline and manifest contents are not logged, only that a change happened.
        Log.d(TAG, "timelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d(TAG, "tracksChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Passing the exception as the third argument makes the log include its stack trace.
        Log.e(TAG, "playerFailed", error);
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "positionDiscontinuity");
    }

    @Override
    public void onLoadError(IOException error) {
        // Called by the extractor media source when loading fails; it is logged with its stack
        // trace, like player errors.
        Log.e(TAG, "loadError", error);
    }

    private static String getStateString(int state) {
        // Maps the four ExoPlayer state constants to names for the log; any other value prints ?,
        // so an unknown state never throws.
        switch (state) {
            case ExoPlayer.STATE_IDLE:
                return "IDLE";
            case ExoPlayer.STATE_BUFFERING:
                return "BUFFERING";
            case ExoPlayer.STATE_READY:
                return "READY";
            case ExoPlayer.STATE_ENDED:
                return "ENDED";
            default:
                return "?";
        }
    }
}
