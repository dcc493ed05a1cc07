/*
 * Plays a radio channel's stream URL with ExoPlayer inside a fragment and shows the channel's
 * details, favorite state and related channels. onCreateView asks the loader for the channel by
 * id, and the ChannelLoadedEvent reply fills the details, builds the related-channel list and
 * prepares the player. The player's state callbacks drive setStatus, which switches between the
 * loading dots and a note with an icon. Player lifetime follows the fragment lifecycle by API
 * level: above 23 it is built in onStart and released in onStop, otherwise built in onResume and
 * released in onPause. A PlayerEvent switches to another channel, and favorite toggles round-trip
 * through the loader and ChangeFavoritesCompletedEvent.
 */
package tv.valrafen.showfer.ui.fragements;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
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
 * Serves as its own player and extractor listener; only state changes, player errors and load
 * errors affect the UI.
 */
public class RadioPlayerFragment extends ShowferFragment implements ExoPlayer.EventListener, ExtractorMediaSource.EventListener {
    /**
     * These fields are package-private because the view injector in the same package assigns them
     * directly.
     */
    @InjectView(R.id.channels)
    RecyclerView channels;
    @InjectView(R.id.refresh)
    SwipyRefreshLayout refresh;
    @InjectView(R.id.close)
    ImageView close;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.author)
    TextView author;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.share)
    ImageView share;
    @InjectView(R.id.is_favorite)
    ImageView isFavorite;
    @InjectView(R.id.player_info_panel)
    LinearLayout playerInfoPanel;
    @InjectView(R.id.dots)
    LinearLayout progressBarRadio;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.note)
    TextView note;
    /**
     * Built in init, so it stays null until the first successful channel load.
     */
    private AdvertisingChannelsAdapter adapter;
    /**
     * Created lazily in initializePlayer and reset to null by releasePlayer, so null means there
     * is no live player to reuse.
     */
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Bound to the looper of the thread that constructs the fragment; media sources deliver their
     * events to eventLogger through it.
     */
    private final Handler mainHandler = new Handler();
    private ChannelModel channel;
    /**
     * Id of the channel on screen: set by getInstance, restored from the saved bundle in
     * onCreateView, and replaced by onPlayerEvent.
     */
    private long channelId;
    private EventLogger eventLogger;

    /**
     * The id is kept in a plain field rather than in fragment arguments, so across recreation it
     * survives only through the bundle written in onSaveInstanceState.
     */
    public static RadioPlayerFragment getInstance(long channelId) {
        RadioPlayerFragment radioPlayerFragment = new RadioPlayerFragment();
        radioPlayerFragment.channelId = channelId;
        return radioPlayerFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setRetainInstance(true);
        // Stored under the same key that onCreateView reads back; the long is autoboxed to a Long
        // to be serializable.
        outState.putSerializable("channelId", channelId);
    }

    /**
     * One meter shared by the adaptive track selection and every data source, so measured download
     * speed feeds track choice.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_player, container, false);
        // Views must be bound before refresh, progressBar and isFavorite are used below.
        ButterKnife.inject(this, view);
        getShowferApp().getAppComponent().inject(this);
        refresh.setEnabled(false);
        // A restored id replaces whatever getInstance set; the cast unboxes the serialized Long.
        if (savedInstanceState != null)
            channelId = (long) savedInstanceState.getSerializable("channelId");
        // The reply comes back as ChannelLoadedEvent, whose handler hides the progress bar shown
        // on the next line.
        loader.getChannel(channelId);
        progressBar.setVisibility(View.VISIBLE);
        updateFavorites();
        return view;
    }

    private boolean isPreparing = false;

    /**
     * Builds the player only once and reuses it; every call re-prepares it with the current
     * channel's URL, so calling again restarts the stream. With no channel yet, it only shows the
     * preparing status.
     */
    private void initializePlayer() {
        setStatus(Status.PREPARE);
        if (player == null) {
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // The null argument means no DRM session manager; extension renderers are used when
            // available.
            player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, new DefaultLoadControl(), null, SimpleExoPlayer.EXTENSION_RENDERER_MODE_ON);
            player.addListener(this);
            eventLogger = new EventLogger(trackSelector);
            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setId3Output(eventLogger);
            // Playback starts by itself as soon as the prepared source reaches the ready state.
            player.setPlayWhenReady(true);
        }

        if (channel != null) {
            String url = channel.getUrl();
            // With a null extension, the stream type is guessed from the URL's last path segment
            // in buildMediaSource.
            MediaSource mediaSource = buildMediaSource(Uri.parse(url), null);
            // The two false flags keep the current position and state instead of resetting them.
            player.prepare(mediaSource, false, false);
        }
    }

    /**
     * DefaultDataSourceFactory serves file, asset and content URIs itself and hands http(s) URIs
     * to the HTTP factory built below.
     */
    private DataSource.Factory buildDataSourceFactory() {
        return new DefaultDataSourceFactory(getActivity(), BANDWIDTH_METER, buildHttpDataSourceFactory(BANDWIDTH_METER));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Util.getUserAgent combines the given name with the app's version name and platform
        // details into the User-Agent header.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(getActivity(), "ExoPlayerShowfer"), bandwidthMeter);
    }

    private MediaSource buildMediaSource(Uri uri, String extension) {
        // For example, with a null extension, ".../live.m3u8" yields last segment "live.m3u8" and
        // TYPE_HLS, while ".../stream.mp3" yields TYPE_OTHER and an ExtractorMediaSource; ".mpd"
        // maps to DASH and ".ism" to SmoothStreaming.
        int type = Util.inferContentType(!TextUtils.isEmpty(extension) ? "." + extension : uri.getLastPathSegment());

        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_SS:
                mediaSource = new SsMediaSource(uri, buildDataSourceFactory(),
                        new DefaultSsChunkSource.Factory(buildDataSourceFactory()), mainHandler, eventLogger);
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource(uri, buildDataSourceFactory(),
                        new DefaultDashChunkSource.Factory(buildDataSourceFactory()), mainHandler, eventLogger);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource(uri, buildDataSourceFactory(), mainHandler, eventLogger);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ExtractorMediaSource(uri, buildDataSourceFactory(), new DefaultExtractorsFactory(),
                        mainHandler, eventLogger);
                break;
            // Any type outside the four handled constants ends here, and the exception propagates
            // out of initializePlayer.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    /**
     * Reads channel's category id, so it may only run after channel is set, as
     * onChannelLoadedEvent does; each call builds a fresh adapter.
     */
    private void init() {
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
        loader.getCategory(channel.getCategory_id());
        initializePlayer();
    }

    /**
     * Toggles playback. In the ready state it stops and shows the pause icon. In any other state
     * (idle after stop or an error, buffering, ended) it re-prepares and shows the play icon,
     * overriding the PREPARE set inside initializePlayer until the listener reports buffering.
     * With no player, the click does nothing.
     */
    @OnClick(R.id.player)
    public void onClickPlayer() {
        if (!isPreparing) {
            if (player != null) {
                if (player.getPlaybackState() == ExoPlayer.STATE_READY) {
                    // stop leaves the player idle, so the next click takes the else branch and
                    // re-prepares the stream rather than resuming it.
                    player.stop();
                    setStatus(Status.PAUSE);
                } else {
                    initializePlayer();
                    setStatus(Status.PLAY);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 a fragment can be visible without being resumed in multi-window mode, so
        // there the player is tied to start and stop.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Before the first ChannelLoadedEvent the channel is null and the toolbar title is
            // left unchanged.
            if (channel != null)
                toolbar.setTitle(channel.getName());
        }
        // Above API 23, onStart has already built the player, so this only runs if it is still
        // null.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            // Nulled with the player because initializePlayer creates a new logger for each new
            // player.
            eventLogger = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null)
            player.release();
        // Nulls the view fields, which is why the event handlers check title and author before
        // use.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.release();
    }

    @Subscribe
    public void onChannelLoadedEvent(ChannelLoadedEvent event) {
        // A null channel means the load failed: a toast is shown and the current state is kept.
        if (event.getChannel() == null) {
            showToast("Load failed");
        } else {
            channel = event.getChannel();
            loader.addHistory(channel);
            // init builds the list and prepares the player with the new channel's URL.
            init();
            if (title != null) title.setText(channel.getName());
            if (author != null) author.setText(channel.getCategory().getName());
            progressBar.setVisibility(View.GONE);
            // Fills the adapter created by init with the related channels.
            adapter.set(channel.getRelated());
        }
    }

    @OnClick(R.id.is_favorite)
    public void onIsFavoriteClick() {
        ChannelModel channelModel = new ChannelModel();
        channelModel.setId(channelId);
        if (checkFavorites(channelId)) {
            loader.deleteFavorites(channelModel);
        } else {
            loader.addFavorites(channelModel);
        }
    }

    private void updateFavorites() {
        // Yellow when the stored favorites contain channelId, grey otherwise.
        isFavorite.setImageResource(checkFavorites(channelId) ? R.drawable.add_fav_yellow_icon : R.drawable.add_fav_grey_icon);
    }

    @Subscribe
    public void onChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent event) {
        // Any non-error result, whether an add or a delete, refreshes the icon from the stored
        // state.
        if (event.getType() != ChangeFavoritesCompletedEvent.Type.ERROR) {
            updateFavorites();
        } else {
            showToast("Favorites Failed");
        }
    }

    enum Status {PLAY, PREPARE, PAUSE, FAIL}

    /**
     * PREPARE shows the dots and hides the note. PAUSE and PLAY hide the dots and show the note
     * with a pause or musical-note icon above empty text. FAIL shows an error icon with the
     * wrong-content-type message. Every case except FAIL clears the text so an earlier error
     * message does not remain.
     */
    private void setStatus(Status status) {
        switch (status) {
            case PREPARE:
                progressBarRadio.setVisibility(View.VISIBLE);
                note.setVisibility(View.GONE);
                note.setText("");
                break;
            case FAIL:
                progressBarRadio.setVisibility(View.GONE);
                note.setVisibility(View.VISIBLE);
                note.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.error, 0, 0);
                note.setText(R.string.wrong_content_type);
                break;
            case PAUSE:
                progressBarRadio.setVisibility(View.GONE);
                note.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_media_pause, 0, 0);
                note.setVisibility(View.VISIBLE);
                note.setText("");
                break;
            case PLAY:
                progressBarRadio.setVisibility(View.GONE);
                note.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.musical_note, 0, 0);
                note.setVisibility(View.VISIBLE);
                note.setText("");
                break;
        }
    }

    @Subscribe
    public void onPlayerEvent(PlayerEvent event) {
        // Switches channel: restarts the player with the new URL, empties the related list, and
        // re-requests the full channel, whose ChannelLoadedEvent refills the list and runs init
        // again.
        if (event.getChannelModel() != null) {
            channel = event.getChannelModel();
            channelId = event.getChannelModel().getId();
            updateFavorites();
            initializePlayer();
            adapter.clear();
            adapter.notifyDataSetChanged();
            loader.getChannel(channelId);
            if (title != null) title.setText(channel.getName());
        }
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.share)
    public void onShareClick() {
        if (channel != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the share_channel string followed directly by the numeric channel
            // id.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_channel) + channel.getId());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    // ExoPlayer listener

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    /**
     * The timeline, track, loading and discontinuity callbacks are required by the listener
     * interface and have empty bodies.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Only buffering and ready change the UI; idle and ended keep the last status, so after stop
     * the pause icon from onClickPlayer remains.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                setStatus(Status.PREPARE);
                break;
            case ExoPlayer.STATE_READY:
                setStatus(Status.PLAY);
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // A playback error shows FAIL; the player is left idle, so a click on the player
        // re-prepares it.
        setStatus(Status.FAIL);
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    // Extractors listener

    @Override
    public void onLoadError(IOException error) {
        // A load error from the extractor source shows the same FAIL status as a player error.
        setStatus(Status.FAIL);
    }
}
