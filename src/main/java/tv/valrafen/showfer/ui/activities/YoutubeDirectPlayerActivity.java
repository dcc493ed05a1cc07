/*
 * Plays the videos of a YouTube playlist and lists them below the player, fetching the list page
 * by page as the user scrolls. init requests the first page with an empty token and also requests
 * the channel record, and both results come back as Otto events. The playlist handler fills the
 * adapter, starts playback after the first page and keeps the next page token, which the scroll
 * listener reads to ask for more. The listener and handler share page, pageToken and isLoading to
 * avoid duplicate requests and to stop once no token is returned.
 */
package tv.valrafen.showfer.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.ChannelLoadedEvent;
import tv.valrafen.showfer.events.PlayerEvent;
import tv.valrafen.showfer.events.PlayerYoutubeEvent;
import tv.valrafen.showfer.events.YouTubePlayLIstItemsLoadedEvent;
import tv.valrafen.showfer.network.Responses.YouTubePlayListItemsResponse;
import tv.valrafen.showfer.ui.adapters.YoutubeVideoAdapter;

public class YoutubeDirectPlayerActivity extends YoutubePlayerActivity{

    /**
     * Stays 1 until the first non-empty page is handled, and that value selects the branch that
     * sets the info and starts playback.
     */
    private int page = 1;
    /**
     * Empty before the first request; a null token from a response marks the last page and stops
     * the scroll listener from asking for more.
     */
    private String pageToken = "";
    private boolean isLoading = false;

    @Subscribe
    public void onChannelLoadedEvent(ChannelLoadedEvent event) {
        if (event.getChannel() == null) {
            this.showToast(getString(R.string.load_failed));
        } else {
            // The name comes from the event, but author is filled from currentChannel's own
            // category; the getCategory request made here answers separately.
            if (title != null) title.setText(event.getChannel().getName());
            loader.getCategory(event.getChannel().getCategory_id());
            if(currentChannel!= null && currentChannel.getCategory() != null){
                author.setText(currentChannel.getCategory().getName());
            }
        }
    }

    @Override
    public void init() {
        currentType = ShowferApp.TYPE_YOUTUBE_PLAYLIST_ID;
        channelsTitle.setText(getString(R.string.other_videos));
        initRelatedVideos(new YoutubeVideoAdapter(this,currentChannel.getUrl(), currentChannel.getId()));
        youtubeDataLoader.getPlaylistItems(currentChannel.getUrl(), getResources().getString(R.string.google_api), pageToken);
        loader.getChannel(currentChannel.getId());
        channels.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // Loads more once the last item is on screen: with 5 visible rows starting at
                // position 15 of 20, 15 + 5 >= 20 triggers a request. findFirstVisibleItemPosition
                // returns -1 when nothing is laid out, so an empty list never triggers.
                if (!isLoading  && pageToken!=null && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0) {
                    youtubeDataLoader.getPlaylistItems(currentChannel.getUrl(), getResources().getString(R.string.google_api), pageToken);
                    isLoading = true;
                    refresh.setRefreshing(true);
                }
            }
        });
    }

    @Subscribe
    public void onYouTubePlayLIstItemsLoadedEvent(final YouTubePlayLIstItemsLoadedEvent event) {
        refresh.setRefreshing(false);
        // On failure isLoading is cleared, so the next scroll can retry with the same pageToken.
        if (event.getResponse() == null) {
            Toast.makeText(this, getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
            isLoading = false;
        } else {
            if(page == 1){
                if(event.getResponse().getItems().size() > 0){
                    YouTubePlayListItemsResponse.YouTubePlaylistItem item =  event.getResponse().getItems().get(0);
                    setInfo(item);
                    // Shows the first item's publish date as day, short English month name and
                    // four-digit year.
                    DateFormat df = new SimpleDateFormat("d MMM yyyy", Locale.US);
                    if(date != null)date.setText(df.format(item.getSnippet().getPublishedAt()));
                    ((YoutubeVideoAdapter) adapter).add(event.getResponse().getItems());
                    page++;
                    isLoading = false;
                    play();
                    pageToken = event.getResponse().getNextPageToken();
                }else {
                    showToast(getString(R.string.empty_results));
                }
            }else {
                // Later pages are appended only while a token is held; page just counts them and
                // does not shape the request.
                if(pageToken != null){
                    page++;
                    isLoading = false;
                    ((YoutubeVideoAdapter) adapter).add(event.getResponse().getItems());
                    pageToken = event.getResponse().getNextPageToken();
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
    }
    @Subscribe
    @Override
    public void onFavoritesChange(ChangeFavoritesCompletedEvent event) {
        super.onFavoritesChange(event);
    }

}
