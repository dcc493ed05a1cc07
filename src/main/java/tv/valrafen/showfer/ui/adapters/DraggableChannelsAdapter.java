/*
 * Shows the favorite channels in a list the user can reorder and prune in place. Rows are bound
 * from the adapter's own copy of the channels. The advrecyclerview drag and swipe managers call
 * back into this class, which edits that copy and sends each change through the loader.
 * onCheckCanStartDrag serves as the hit test for both gestures: a touch on the handle in edit mode
 * starts a drag and refuses a swipe. After a swipe removal nothing more can be swiped until the
 * caller calls setSwipeble(true).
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

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.helpers.RunPlayerUtils;
import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.network.ImageLoader;

/**
 * The user's favorite channels. In edit mode each row shows a drag handle; dropping a row sends its
 * new place (0-based) with putFavoritesOrder. Swiping a row sideways removes it and deletes the
 * favorite; further swipes wait until the removal animation ends (setSwipeble). A tap plays the
 * channel, the star deletes the favorite.
 */
public class DraggableChannelsAdapter extends RecyclerView.Adapter<DraggableChannelsAdapter.ViewHolder>
        implements DraggableItemAdapter<DraggableChannelsAdapter.ViewHolder>,
        SwipeableItemAdapter<DraggableChannelsAdapter.ViewHolder> {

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

    private final Context context;
    /**
     * The adapter's own list: the constructor and set copy the caller's list into it, so later
     * changes to that list do not reach the rows. Drags and swipes edit this list directly.
     */
    private final List<ChannelModel> items = new ArrayList<>();
    /**
     * Read on every bind and every drag check. setEditMode rebinds all rows, so handles appear or
     * vanish at once.
     */
    private boolean editMode = false;
    /**
     * Cleared by each swipe removal and set again only through setSwipeble. While it is false, no
     * row can be swiped.
     */
    private boolean swipeble = true;

    public DraggableChannelsAdapter(Context context, List<ChannelModel> data) {
        this.context = context;
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
        // The drag-drop and swipe managers need stable ids.
        setHasStableIds(true);
        // Null data leaves the list empty instead of failing.
        if (data != null) items.addAll(data);
    }

    public void set(List<ChannelModel> data) {
        items.clear();
        // A null list just clears the rows. The full refresh that follows plays no row animations.
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Callers notify the change themselves.
     */
    public void remove(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException, as ArrayList.remove does.
        items.remove(position);
    }

    /**
     * The position of the channel with the same id, or -1.
     */
    public int getPositionItem(ChannelModel channel) {
        if (channel == null || channel.getId() == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            // Ids are compared with equals, so a different ChannelModel object for the same
            // channel is still found. The first match wins.
            if (channel.getId().equals(items.get(i).getId())) return i;
        }
        return -1;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setSwipeble(boolean swipeble) {
        this.swipeble = swipeble;
    }

    @Override
    public long getItemId(int position) {
        // The channel id is also the row id, so ids must be unique within the list for stable ids
        // to hold.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChannelModel channel = items.get(position);
        holder.name.setText(channel.getName());
        ImageLoader.loadImage(context, channel.getImage(), holder.image);
        // Only the handle depends on edit mode, which is why setEditMode redraws every row.
        holder.dragHandle.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Every row here is a favorite, so the star is always filled. It is set on each bind
        // because holders are recycled.
        holder.favorite.setImageResource(R.drawable.add_fav_yellow_icon);
        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes nothing from items. The row stays until the caller replaces the
                // list or removes it.
                loader.deleteFavorites(channel);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context is cast here, so the adapter must be built with an
                // Activity or a tap throws ClassCastException.
                RunPlayerUtils.run((Activity) context, channel);
            }
        });
    }

    // Drag and drop

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // Outside edit mode no drag starts, and because the swipe check uses this test too, the
        // whole row stays swipeable.
        if (!editMode) return false;
        // x and y are relative to the row; the handle sits in the (possibly slid) container.
        View container = holder.container;
        View handle = holder.dragHandle;
        // The container's translation is rounded and added in because a row slid partway by a
        // swipe moves its handle. Example: container left 0, translationX 12.6 gives 13, handle
        // left 16, so the handle starts at x = 29.
        int left = container.getLeft() + (int) (container.getTranslationX() + 0.5f) + handle.getLeft();
        int top = container.getTop() + (int) (container.getTranslationY() + 0.5f) + handle.getTop();
        // Both edges count as inside. With a handle 48 wide starting at 29, x from 29 to 77
        // inclusive starts a drag.
        return x >= left && x <= left + handle.getWidth() && y >= top && y <= top + handle.getHeight();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        // No range is set, and onCheckCanDrop always allows the drop, so a row can land anywhere
        // in the list.
        return null;
    }

    /**
     * Called once, on drop; the wrapper has already moved the row on screen.
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Example: with [A, B, C, D], moving 0 to 2 removes A to give [B, C, D], then inserts it
        // to give [B, C, A, D]. A ends at toPosition.
        ChannelModel channel = items.remove(fromPosition);
        items.add(toPosition, channel);
        // Only the moved channel and its new 0-based index are sent. Rows that shifted around it
        // are not reported one by one.
        loader.putFavoritesOrder(channel.getId(), toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    // Swipe

    @Override
    public int onGetSwipeReactionType(ViewHolder holder, int position, int x, int y) {
        // When swipes are blocked, or the touch is on the drag handle, the swipe is refused. This
        // leaves a handle touch to the drag manager.
        if (!swipeble || onCheckCanStartDrag(holder, position, x, y)) {
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_BOTH_H;
        }
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public void onSwipeItemStarted(ViewHolder holder, int position) {
    }

    @Override
    public void onSetSwipeBackground(ViewHolder holder, int position, int type) {
        // The neutral type clears the background (resource 0). Either swipe direction shows the
        // delete color on itemView, behind the sliding container.
        holder.itemView.setBackgroundResource(type == SwipeableItemConstants.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND
                ? 0 : R.color.adapters_swipe_delete);
    }

    @Override
    public SwipeResultAction onSwipeItem(ViewHolder holder, final int position, int result) {
        // Any result other than a left or right swipe, such as a cancel, gets the default action,
        // which puts the row back and removes nothing.
        if (result != SwipeableItemConstants.RESULT_SWIPED_LEFT && result != SwipeableItemConstants.RESULT_SWIPED_RIGHT) {
            return new SwipeResultActionDefault();
        }
        return new SwipeResultActionRemoveItem() {
            @Override
            protected void onPerformAction() {
                // Cleared before the list changes, so no new swipe can start from this point until
                // setSwipeble(true) is called.
                swipeble = false;
                // position is the one captured when this swipe ended. Removing it moves every
                // later row up by one, which notifyItemRemoved reports.
                ChannelModel channel = items.remove(position);
                notifyItemRemoved(position);
                // The row is already out of the list when the favorite is deleted through the
                // loader.
                loader.deleteFavorites(channel);
            }
        };
    }

    /**
     * Looks up the row's views once. container both slides during a swipe and anchors the drag
     * handle's hit test.
     */
    public static class ViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        final View container;
        final View dragHandle;
        final ImageView image;
        final TextView name;
        final ImageView favorite;

        ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            dragHandle = itemView.findViewById(R.id.drag_handle);
            image = itemView.findViewById(R.id.channel_image);
            name = itemView.findViewById(R.id.channel_name);
            favorite = itemView.findViewById(R.id.channel_favorite);
        }

        @Override
        public View getSwipeableContainerView() {
            // The swipe manager slides this view rather than itemView, so the background set on
            // itemView shows through the gap.
            return container;
        }
    }
}
