/*
 * Plays a single YouTube video and, once the channel record loads, lists its related channels
 * below the player. init starts playback at once from the channel URL and asks for the channel
 * only when its id is above 1. The Otto channel event then fills the title, author and related
 * list. A player event empties that list and shows the progress bar again.
 */
package tv.valrafen.showfer.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.ChannelLoadedEvent;
import tv.valrafen.showfer.events.PlayerEvent;
import tv.valrafen.showfer.events.PlayerYoutubeEvent;
import tv.valrafen.showfer.helpers.AerServUtils;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.ui.adapters.AdvertisingChannelsAdapter;

public class YoutubeLivePlayerActivity extends YoutubePlayerActivity {

    @Override
    protected void init() {
        currentType = ShowferApp.TYPE_YOUTUBE_VIDEO_ID;
        progressBar.setVisibility(View.VISIBLE);
        playingVideo = currentChannel.getUrl();
        // Ids of 1 or lower skip the channel request, so no related list is loaded for them.
        if(currentChannel.getId() > 1){
            loader.getChannel(currentChannel.getId());
        }
        play();
    }

    @Subscribe
    public void onChannelLoadedEvent(ChannelLoadedEvent event) {
        progressBar.setVisibility(View.GONE);
        if (event.getChannel() == null) {
            this.showToast(getString(R.string.load_failed));
        } else {
            if (title != null) title.setText(event.getChannel().getName());
            if(author != null) author.setText(event.getChannel().getCategory().getName());
            if (event.getChannel().getRelated() == null) showToast(getString(R.string.load_failed));
            else{
                if(channels != null){
                    // Each loaded event builds a fresh adapter and layout manager instead of
                    // reusing the previous ones, so the list shows only this channel's related
                    // items.
                    channelsAdapter = new AdvertisingChannelsAdapter(this, AerServUtils.getConfig(this, preferences));
                    mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    RecycleViewUtils.prepareSwipeableRecycleView(this, channels, channelsAdapter, null,
                            mLayoutManager, R.drawable.divider_settings_horizontal, R.layout.header_favorites, false);
                    channelsAdapter.add(event.getChannel().getRelated());
                }
            }
        }
    }
    @Subscribe
    @Override
    public void onPlayerYoutubeEvent(PlayerYoutubeEvent event) {
        super.onPlayerYoutubeEvent(event);
    }
    @Subscribe
    @Override
    public void onPlayerEvent(PlayerEvent event) {
        super.onPlayerEvent(event);
        // Runs after the base handler; channelsAdapter is set only in onChannelLoadedEvent, so the
        // list it empties is the one that event built.
        channelsAdapter.clear();
        channelsAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
    }
    @Subscribe
    @Override
    public void onFavoritesChange(ChangeFavoritesCompletedEvent event) {
        super.onFavoritesChange(event);
    }

}
