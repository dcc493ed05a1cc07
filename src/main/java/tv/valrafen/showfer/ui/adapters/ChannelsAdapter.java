/*
 * The favorite flag lives on the ChannelModel objects in items. markFavorites sets it from one
 * Realm query per call, overwriting the flag on the caller's own objects. Subclasses can reserve
 * rows above the channels with getChannelsOffset, which onBindViewHolder and getPositionItem both
 * honour. The context given at construction decides how a row tap behaves and which activity
 * RunPlayerUtils receives.
 */
package tv.valrafen.showfer.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Bus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.events.PlayerEvent;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.helpers.RunPlayerUtils;
import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.network.ImageLoader;
import tv.valrafen.showfer.ui.activities.PlayerActivity;
import tv.valrafen.showfer.ui.activities.RadioPlayerActivity;
import tv.valrafen.showfer.ui.activities.YoutubePlayerActivity;

/**
 * Channel rows: image, name and a favorite star. A tap opens the channel's player, or, when the
 * list sits inside a player, posts PlayerEvent so that player switches to the channel. The star adds
 * or deletes the favorite; the row shows the new state once updateFavorites re-reads Realm.
 */
public class ChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject
    Bus bus;
    @Inject
    ShowferPreferences preferences;
    @Inject
    DataLoader loader;
    @Inject
    RealmOperation realmOperation;
    @Inject
    MixpanelTools mixpanelTools;

    protected final Context context;
    /**
     * Positions in this list are adapter positions minus getChannelsOffset().
     */
    protected final List<ChannelModel> items = new ArrayList<>();

    public ChannelsAdapter(Context context) {
        this.context = context;
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Appends the channels, marked from the favorites stored in Realm.
     */
    public void add(List<ChannelModel> channels) {
        // A null list is ignored and the existing rows are kept.
        if (channels == null) return;
        items.addAll(channels);
        // Only the new channels are marked; rows already present keep their earlier flags.
        markFavorites(channels);
        notifyDataSetChanged();
    }

    public void set(List<ChannelModel> channels) {
        // add returns early on null, so set(null) empties the list without notifying the view.
        items.clear();
        add(channels);
    }

    /**
     * Callers notify the change themselves.
     */
    public void clear() {
        items.clear();
    }

    /**
     * The adapter position of the channel with the same id, or -1.
     */
    public int getPositionItem(ChannelModel channel) {
        // Matching is by id, not by object identity; a channel without an id is never found.
        if (channel == null || channel.getId() == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            // Example: with offset 1 and a match at index 2, this returns 3, the match's adapter
            // row.
            if (channel.getId().equals(items.get(i).getId())) return i + getChannelsOffset();
        }
        return -1;
    }

    /**
     * Re-reads the favorite flag of every row from Realm. Callers notify the change themselves.
     */
    public void updateFavorites() {
        // The flags change on the same objects the rows bind from, so a later notify redraws the
        // stars.
        markFavorites(items);
    }

    private void markFavorites(List<ChannelModel> channels) {
        // The ids go into a set so each channel is checked in constant time.
        Set<Long> favoriteIds = new HashSet<>();
        Realm realm = realmOperation.getRealm();
        for (ChannelModel favorite : realmOperation.getFavorites(realm)) {
            favoriteIds.add(favorite.getId());
        }
        // The realm can close before the loop because only plain Long ids were kept, and the
        // favorite objects are not touched afterwards.
        realm.close();
        for (ChannelModel channel : channels) {
            // Every channel is overwritten, so a channel that is no longer a favorite goes back to
            // false.
            channel.setIs_favorites(favoriteIds.contains(channel.getId()));
        }
    }

    /**
     * Rows above the first channel; none here.
     */
    protected int getChannelsOffset() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subtracting the offset maps an adapter row to a list index. A subclass with an offset
        // must not pass its extra rows here.
        final ChannelModel channel = items.get(position - getChannelsOffset());
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        channelHolder.name.setText(channel.getName());
        ImageLoader.loadImage(context, channel.getImage(), channelHolder.image);
        // markFavorites has set this flag for every channel added through add or set. It is
        // captured at bind time, so the star's click acts on this value until the row is bound
        // again.
        final boolean favorite = channel.getIs_favorites();
        channelHolder.favorite.setImageResource(favorite ? R.drawable.add_fav_yellow_icon : R.drawable.add_fav_grey_icon);
        channelHolder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favorite) {
                    loader.deleteFavorites(channel);
                } else {
                    loader.addFavorites(channel);
                }
            }
        });
        channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside a player, the player's own subscription switches the channel; elsewhere a
                // new player screen opens.
                if (isInsidePlayer()) {
                    bus.post(new PlayerEvent(channel));
                } else {
                    // This branch needs the context to be an Activity; any other context throws
                    // ClassCastException.
                    RunPlayerUtils.run((Activity) context, channel);
                }
            }
        });
    }

    /**
     * The check uses the concrete type of the constructor's context, so subclasses of these
     * players count as well.
     */
    private boolean isInsidePlayer() {
        return context instanceof RadioPlayerActivity
                || context instanceof YoutubePlayerActivity
                || context instanceof PlayerActivity;
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final ImageView favorite;

        ChannelViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.channel_image);
            name = itemView.findViewById(R.id.channel_name);
            favorite = itemView.findViewById(R.id.channel_favorite);
        }
    }
}
