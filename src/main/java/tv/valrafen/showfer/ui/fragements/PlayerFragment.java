/*
 * Plays a channel's stream and shows its related channels, its favorite state and a share action.
 * The channel id comes from getInstance or from saved state. onCreateView asks the loader for the
 * channel, and onChannelLoadedEvent then stores it, records history, builds the list and calls
 * initializePlayer. initializePlayer creates one SimpleExoPlayer and prepares it with a media
 * source chosen by URL type. Player and extractor callbacks drive setStatus, which switches the
 * buffering dots and the note. The player lives from onResume to onPause, and bus events arrive
 * only in that window, because the base class registers there.
 */
package tv.valrafen.showfer.ui.fragements;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.otto.Subscribe;

import java.io.IOException;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.ChannelLoadedEvent;
import tv.valrafen.showfer.events.PlayerEvent;
import tv.valrafen.showfer.helpers.AerServUtils;
import tv.valrafen.showfer.helpers.EventLogger;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.ui.adapters.AdvertisingChannelsAdapter;

/**
 * Plays one channel's video stream with ExoPlayer in a SimpleExoPlayerView and lists related
 * channels; the video counterpart of RadioPlayerFragment. Player errors and extractor load errors
 * show the failure note.
 */
public class PlayerFragment extends ShowferFragment implements ExoPlayer.EventListener, ExtractorMediaSource.EventListener {
    @InjectView(R.id.player)
    SimpleExoPlayerView playerView;
    @InjectView(R.id.channels)
    RecyclerView channels;
    @InjectView(R.id.refresh)
    SwipyRefreshLayout refresh;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.author)
    TextView author;
    @InjectView(R.id.is_favorite)
    ImageView isFavorite;
    @InjectView(R.id.dots)
    LinearLayout progressBarVideo;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.note)
    TextView note;

    /**
     * Static, so every instance and every data source feed one shared throughput estimate into the
     * adaptive video track selection.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private AdvertisingChannelsAdapter adapter;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Bound to the thread that constructs the fragment; the media sources post their listener
     * callbacks through it.
     */
    private final Handler mainHandler = new Handler();
    private ChannelModel channel;
    /**
     * getInstance sets this as a plain field, so after the system recreates the fragment it is 0
     * until onCreateView reads it back from the saved state.
     */
    private long channelId;
    private EventLogger eventLogger;

    public static PlayerFragment getInstance(long channelId) {
        PlayerFragment playerFragment = new PlayerFragment();
        playerFragment.channelId = channelId;
        return playerFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across recreation, since it is not stored in the fragment arguments.
        outState.putLong("channelId", channelId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        ButterKnife.inject(this, view);
        getShowferApp().getAppComponent().inject(this);
        // Pull-to-refresh is turned off on this screen.
        refresh.setEnabled(false);
        if (savedInstanceState != null)
            channelId = savedInstanceState.getLong("channelId");
        // The channel arrives through onChannelLoadedEvent; the progress bar shows until then.
        loader.getChannel(channelId);
        progressBar.setVisibility(View.VISIBLE);
        // Uses only channelId, so the icon is already correct before the channel itself loads.
        updateFavorites();
        return view;
    }

    /**
     * Builds the player once and re-prepares it with the current channel's URL on every call.
     */
    private void initializePlayer() {
        // The buffering dots stay until onPlayerStateChanged reports READY or an error sets FAIL.
        setStatus(Status.PREPARE);
        // releasePlayer nulls this field, so the first call after each resume rebuilds the player.
        if (player == null) {
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, new DefaultLoadControl(), null, SimpleExoPlayer.EXTENSION_RENDERER_MODE_ON);
            player.addListener(this);
            eventLogger = new EventLogger(trackSelector);
            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setId3Output(eventLogger);
            // With play-when-ready set, every later prepare starts playback as soon as enough is
            // buffered.
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
        }

        // When onResume runs before the channel has loaded, the player exists but has no source,
        // and the dots stay up until onChannelLoadedEvent calls init.
        if (channel != null) {
            // Both flags are false, so re-preparing keeps the player's position and state instead
            // of resetting them.
            player.prepare(buildMediaSource(Uri.parse(channel.getUrl())), false, false);
        }
    }

    private DataSource.Factory buildDataSourceFactory() {
        // Builds a new factory on every call; HTTP requests carry the user agent that
        // Util.getUserAgent builds from the given name, and transfers update the shared bandwidth
        // meter.
        return new DefaultDataSourceFactory(getActivity(), BANDWIDTH_METER,
                new DefaultHttpDataSourceFactory(Util.getUserAgent(getActivity(), "ExoPlayerShowfer"), BANDWIDTH_METER));
    }

    /**
     * The stream type comes from the URL's last path segment: .mpd DASH, .m3u8 HLS, .ism
     * SmoothStreaming, anything else a plain file.
     */
    private MediaSource buildMediaSource(Uri uri) {
        // For example, a last segment of index.m3u8 selects HLS. Only the plain
        // ExtractorMediaSource reports load errors to this fragment. The adaptive sources report
        // to eventLogger, so their failures reach the note only through onPlayerError.
        switch (Util.inferContentType(uri.getLastPathSegment())) {
            case C.TYPE_SS:
                return new SsMediaSource(uri, buildDataSourceFactory(),
                        new DefaultSsChunkSource.Factory(buildDataSourceFactory()), mainHandler, eventLogger);
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(),
                        new DefaultDashChunkSource.Factory(buildDataSourceFactory()), mainHandler, eventLogger);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, buildDataSourceFactory(), mainHandler, eventLogger);
            default:
                return new ExtractorMediaSource(uri, buildDataSourceFactory(), new DefaultExtractorsFactory(),
                        mainHandler, this);
        }
    }

    /**
     * Needs a non-null channel: rebuilds the related list and starts playback.
     */
    private void init() {
        // Creates a fresh adapter on each load, which drops the previous channel's list; the
        // advertising config is read from preferences.
        adapter = new AdvertisingChannelsAdapter(getActivity(), AerServUtils.getConfig(getActivity(), preferences));
        RecycleViewUtils.prepareSwipeableRecycleView(
                getActivity(),
                channels,
                adapter,
                null,
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false),
                R.drawable.divider_channels_horizontal,
                R.layout.header_favorites,
                false);
        // This is where a newly loaded channel replaces the stream that is playing.
        initializePlayer();
    }

    /**
     * Toggles playback: a ready player stops, any other state re-prepares the channel.
     */
    @OnClick(R.id.player)
    public void onClickPlayer() {
        // Uses stop rather than pause, so the stream is dropped. Any state other than READY
        // (buffering, idle after an error, or stopped) leads to a fresh prepare.
        if (player != null) {
            if (player.getPlaybackState() == ExoPlayer.STATE_READY) {
                player.stop();
                // Set after stop, and onPlayerStateChanged ignores IDLE, so the pause note stays
                // until the next prepare.
                setStatus(Status.PAUSE);
            } else {
                initializePlayer();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // The toolbar title is set here only when the channel is already known, as when returning
        // to the screen; a first load sets the title view instead.
        if (toolbar != null && channel != null) {
            toolbar.setTitle(channel.getName());
        }
        // After onPause has released the player, this rebuilds it and, if the channel is known,
        // starts its stream again.
        if (player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and frees the player whenever the screen is not in front.
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Nulling the fields is what makes onResume rebuild the player; eventLogger is
            // recreated with the next track selector.
            player = null;
            eventLogger = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Does nothing when onPause has already released the player.
        releasePlayer();
        // Clears the injected view references, which would be stale once the view is gone.
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onChannelLoadedEvent(ChannelLoadedEvent event) {
        // A null channel leaves the progress bar showing and plays nothing; only the toast reports
        // the failure.
        if (event.getChannel() == null) {
            showToast(getString(R.string.load_failed));
        } else {
            channel = event.getChannel();
            // Every successful load is recorded in the history, including reloads triggered by
            // onPlayerEvent.
            loader.addHistory(channel);
            // init must run before adapter.set below, because it creates the adapter that line
            // fills.
            init();
            title.setText(channel.getName());
            // A channel without a category leaves the previous author text in place.
            if (channel.getCategory() != null) author.setText(channel.getCategory().getName());
            progressBar.setVisibility(View.GONE);
            adapter.set(channel.getRelated());
        }
    }

    @Subscribe
    public void onPlayerEvent(PlayerEvent event) {
        // Switches to another channel. The id, icon and title update at once, while the old stream
        // keeps playing until the reload below reaches init.
        if (event.getChannelModel() != null) {
            channel = event.getChannelModel();
            channelId = channel.getId();
            updateFavorites();
            // Empties the old related list while the new one loads; init later replaces the
            // adapter again.
            adapter.clear();
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
            // The full channel (with its related list) comes back through onChannelLoadedEvent,
            // which adds it to the history and plays it.
            loader.getChannel(channelId);
            title.setText(channel.getName());
        }
    }

    @OnClick(R.id.is_favorite)
    public void onIsFavoriteClick() {
        // The model carries only the id. The icon is not changed here; it follows
        // ChangeFavoritesCompletedEvent.
        ChannelModel channelModel = new ChannelModel();
        channelModel.setId(channelId);
        // The currently stored state picks the action, so each click toggles it.
        if (checkFavorites(channelId)) {
            loader.deleteFavorites(channelModel);
        } else {
            loader.addFavorites(channelModel);
        }
    }

    private void updateFavorites() {
        // Shows the yellow icon for a favorite and the grey one otherwise, including when the
        // channel is not stored at all.
        isFavorite.setImageResource(checkFavorites(channelId) ? R.drawable.add_fav_yellow_icon : R.drawable.add_fav_grey_icon);
    }

    @Subscribe
    public void onChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent event) {
        // Any outcome except ERROR re-reads the stored state; an error leaves the icon as it was.
        if (event.getType() != ChangeFavoritesCompletedEvent.Type.ERROR) {
            updateFavorites();
        } else {
            showToast(getString(R.string.failed));
        }
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        getActivity().finish();
    }

    @OnClick(R.id.share)
    public void onShareClick() {
        // Does nothing until the channel has loaded.
        if (channel != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // The shared text is the share_channel string with the numeric id appended; for
            // example, id 4 adds 4 at its end.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_channel) + channel.getId());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    /**
     * PLAY and PREPARE both hide the note and differ only in the buffering dots.
     */
    enum Status {PREPARE, PLAY, PAUSE, FAIL}

    private void setStatus(Status status) {
        // The dots show only in PREPARE, so every other status hides them.
        progressBarVideo.setVisibility(status == Status.PREPARE ? View.VISIBLE : View.GONE);
        switch (status) {
            case FAIL:
                note.setVisibility(View.VISIBLE);
                note.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.error, 0, 0);
                note.setText(R.string.wrong_content_type);
                break;
            case PAUSE:
                note.setVisibility(View.VISIBLE);
                note.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_media_pause, 0, 0);
                // The text is emptied so that only the pause icon shows.
                note.setText("");
                break;
            default:
                note.setVisibility(View.GONE);
                break;
        }
    }

    // ExoPlayer listener

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // IDLE and ENDED change nothing, so a FAIL or PAUSE note already on screen stays.
        if (playbackState == ExoPlayer.STATE_BUFFERING) {
            setStatus(Status.PREPARE);
        } else if (playbackState == ExoPlayer.STATE_READY) {
            setStatus(Status.PLAY);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Covers every source type, including the adaptive ones whose load errors go only to
        // eventLogger.
        setStatus(Status.FAIL);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPositionDiscontinuity() {
    }

    // Extractor listener

    @Override
    public void onLoadError(IOException error) {
        // Reported only by the ExtractorMediaSource built in the default case of buildMediaSource.
        setStatus(Status.FAIL);
    }
}
