/*
 * onCreate binds the views, injects the dependencies and reads the channel from the intent. It
 * then starts the YouTube player asynchronously, records history, paints the star and calls
 * init(). The player and the video id can become ready in either order, and play() waits until
 * both are present. Favorite taps only ask the loader; the star repaints when a
 * ChangeFavoritesCompletedEvent arrives. A PlayerEvent reruns the whole channel setup without
 * touching the player.
 */
package tv.valrafen.showfer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import io.realm.Realm;
import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.PlayerEvent;
import tv.valrafen.showfer.events.PlayerYoutubeEvent;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.network.Responses.YouTubePlayListItemsResponse;
import tv.valrafen.showfer.network.YoutubeDataLoader;
import tv.valrafen.showfer.ui.adapters.AdvertisingChannelsAdapter;

/**
 * Base of the YouTube players: plays a video id (playingVideo) of the channel in the
 * "CHANNEL_INTENT" extra in a YouTubePlayerView, with the channel's info, share and favorite star
 * above a list. Subclasses fill the list and choose the video in init(); they re-declare the
 * bus handlers below with @Subscribe, since Otto reads only the concrete class.
 */
public abstract class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @Inject
    DataLoader loader;
    @Inject
    Bus bus;
    @Inject
    ShowferPreferences preferences;
    @Inject
    RealmOperation realmOperation;
    @Inject
    YoutubeDataLoader youtubeDataLoader;
    @Inject
    DataLoader dataLoader;

    @InjectView(R.id.youtube_player)
    YouTubePlayerView playerView;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.author)
    TextView author;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.is_favorite)
    ImageView isFavorite;
    @InjectView(R.id.channels_title)
    TextView channelsTitle;
    @InjectView(R.id.channels)
    RecyclerView channels;
    @InjectView(R.id.refresh)
    SwipyRefreshLayout refresh;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Content type name this player plays.
     */
    String currentType;
    /**
     * currentChannel starts as the intent's channel and is replaced by onPlayerEvent. The star,
     * favorite toggle, share text and history all read it.
     */
    ChannelModel currentChannel;
    /**
     * The YouTube video id that play() loads.
     */
    String playingVideo;
    RecyclerView.Adapter adapter;
    AdvertisingChannelsAdapter channelsAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * player is null until onInitializationSuccess sets it. play() and onDestroy check it before
     * use.
     */
    private YouTubePlayer player;

    /**
     * Sets currentType and playingVideo (or asks for them) for currentChannel and fills the list.
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        // The views are bound before the app component injects and before title, refresh or
        // playerView are used below.
        ButterKnife.inject(this);
        ((ShowferApp) getApplication()).getAppComponent().inject(this);
        // The swipe layout starts disabled, and nothing in this class enables it.
        refresh.setEnabled(false);
        // The extra must hold a ChannelModel. If it is absent, currentChannel is null and the next
        // line throws NullPointerException.
        currentChannel = (ChannelModel) getIntent().getSerializableExtra("CHANNEL_INTENT");
        title.setText(currentChannel.getName());
        // initialize returns before the player is ready, and the result arrives later in one of
        // the two callbacks. By then init() below may already have set playingVideo.
        playerView.initialize(getString(R.string.google_api), this);
        loader.addHistory(currentChannel);
        updateFavorites();
        // init() runs last, so the title, history entry and star already reflect currentChannel.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player stays null if initialization failed or never finished, so release runs only
        // for a player that was delivered.
        if (player != null) {
            player.release();
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Keeping the player lets later play() calls load new videos into it. If init() set
        // playingVideo before the player existed, this call is the one that starts the video.
        player = youTubePlayer;
        play();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // On failure only a toast is shown; player stays null, so every later play() does nothing.
        showToast(getString(R.string.load_failed));
    }

    /**
     * Loads and starts playingVideo; before the player is ready, it starts once it is.
     */
    void play() {
        // Both values must be present, and they can arrive in either order. Example: init() sets
        // the id at onCreate while the player is null, so nothing happens; the success callback
        // then loads it.
        if (player != null && playingVideo != null) {
            player.loadVideo(playingVideo);
        }
    }

    /**
     * Shows a playlist item and makes its video the one to play.
     */
    void setInfo(YouTubePlayListItemsResponse.YouTubePlaylistItem item) {
        title.setText(item.getSnippet().getTitle());
        // setInfo only records the id; callers call play() to start it.
        playingVideo = item.getSnippet().getResourceId().getVideoId();
    }

    /**
     * Puts the list under the player with the given adapter.
     */
    void initRelatedVideos(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The list is vertical and not reversed; a new layout manager is made each time an adapter
        // is installed.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecycleViewUtils.prepareSwipeableRecycleView(this, channels, adapter, null, mLayoutManager,
                R.drawable.divider_settings_horizontal, R.layout.header_favorites, false);
    }

    /**
     * A video of the playlist was tapped.
     */
    public void onPlayerYoutubeEvent(PlayerYoutubeEvent event) {
        // The title and the video id change first, then the new video loads into the existing
        // player.
        setInfo(event.getItem());
        play();
    }

    /**
     * A related channel was tapped: related channels are of this player's type, so it plays here.
     */
    public void onPlayerEvent(PlayerEvent event) {
        ChannelModel channel = event.getChannelModel();
        // currentChannel is swapped before updateFavorites and init so both work on the new
        // channel.
        currentChannel = channel;
        title.setText(channel.getName());
        loader.addHistory(channel);
        updateFavorites();
        // The player is not re-initialized, so the video chosen by init() for the new channel
        // loads into the same player through play().
        init();
    }

    public void onFavoritesChange(ChangeFavoritesCompletedEvent event) {
        // An ERROR result only toasts; any other type re-reads the star from Realm.
        if (event.getType() == ChangeFavoritesCompletedEvent.Type.ERROR) {
            showToast(getString(R.string.failed));
        } else {
            updateFavorites();
        }
    }

    @OnClick(R.id.is_favorite)
    public void onIsFavoriteClick() {
        // The request carries a new ChannelModel holding only the id, not currentChannel itself.
        ChannelModel channelModel = new ChannelModel();
        channelModel.setId(currentChannel.getId());
        // The current state is read from Realm at tap time, not from the icon. The star itself
        // changes only in onFavoritesChange.
        if (checkFavorites(currentChannel.getId())) {
            loader.deleteFavorites(channelModel);
        } else {
            loader.addFavorites(channelModel);
        }
    }

    @OnClick(R.id.share)
    public void onShareClick() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The text is the share_channel string followed directly by the numeric id; for example,
        // id 42 appends "42".
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_channel) + currentChannel.getId());
        sendIntent.setType("text/plain");
        // No chooser is built, and startActivity throws ActivityNotFoundException if no app
        // accepts text/plain.
        startActivity(sendIntent);
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        finish();
    }

    private void updateFavorites() {
        isFavorite.setImageResource(checkFavorites(currentChannel.getId()) ? R.drawable.add_fav_yellow_icon : R.drawable.add_fav_grey_icon);
    }

    private boolean checkFavorites(long channelId) {
        Realm realm = realmOperation.getRealm();
        // A channel missing from Realm counts as not favorite.
        ChannelModel channel = realmOperation.getRealmObjectByGuid(realm, channelId, ChannelModel.class);
        // Boolean.TRUE.equals also treats a null flag as false instead of unboxing it.
        boolean favorite = channel != null && Boolean.TRUE.equals(channel.getIs_favorites());
        // Only a plain boolean leaves this method, so nothing read from the realm is used after it
        // closes.
        realm.close();
        return favorite;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
