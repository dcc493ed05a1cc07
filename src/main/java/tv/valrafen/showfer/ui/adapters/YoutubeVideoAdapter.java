/*
 * Shows a YouTube playlist's videos, which the caller appends with add. Each row shows the
 * snippet's title and, when there is one, the default thumbnail. A tap posts the row's item on the
 * injected bus, so whoever plays the video must be registered on that bus.
 */
package tv.valrafen.showfer.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.events.PlayerYoutubeEvent;
import tv.valrafen.showfer.network.ImageLoader;
import tv.valrafen.showfer.network.Responses.YouTubePlayListItemsResponse.YouTubePlaylistItem;

/**
 * The videos of a YouTube playlist, each with its thumbnail and title. A tap posts
 * PlayerYoutubeEvent with the item.
 */
public class YoutubeVideoAdapter extends RecyclerView.Adapter<YoutubeVideoAdapter.ViewHolder> {

    @Inject
    Bus bus;

    private final Context context;
    /**
     * The list only grows: add appends, and nothing here removes or replaces items.
     */
    private final List<YouTubePlaylistItem> items = new ArrayList<>();

    /**
     * The playlist and its channel are the caller's; the rows need only the items added later.
     */
    public YoutubeVideoAdapter(Context context, String playlistId, long channelId) {
        // Injection has to happen here, because bus is used by every row's click listener.
        this.context = context;
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    public void add(List<YouTubePlaylistItem> videos) {
        // A null list is ignored and triggers no refresh.
        if (videos == null) return;
        items.addAll(videos);
        // A full refresh even for an append, so existing rows are rebound too.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final YouTubePlaylistItem item = items.get(position);
        // The snippet is read without a null check, so every item must have one.
        holder.title.setText(item.getSnippet().getTitle());
        // The image is loaded only when both the thumbnails object and its default entry are
        // present.
        if (item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getDefault() != null) {
            ImageLoader.loadImage(context, item.getSnippet().getThumbnails().getDefault().getUrl(), holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item object itself travels in the event, not just an id.
                bus.post(new PlayerYoutubeEvent(item));
            }
        });
    }

    /**
     * Looks up the thumbnail and title views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.video_image);
            title = itemView.findViewById(R.id.video_title);
        }
    }
}
