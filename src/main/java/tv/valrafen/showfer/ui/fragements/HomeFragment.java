/*
 * Shows the logged-in user's favorite channels in a list with drag, swipe and an edit mode, or a
 * tip text when there are none. Each onResume of a logged-in user asks the loader for favorites
 * and shows the spinner; the result arrives as a FavoritesLoadedEvent on the bus and fills the
 * adapter through init. The adapter, with its managers and decorations, is built once per view and
 * dropped in onDestroyView, and later loads only replace its data. Bus events for edit mode and
 * deleted favorites act on that same adapter.
 */
package tv.valrafen.showfer.ui.fragements;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.h6ah4i.android.widget.advrecyclerview.animator.BaseItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.squareup.otto.Subscribe;

import java.util.List;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.EditModeEvent;
import tv.valrafen.showfer.events.FavoritesLoadedEvent;
import tv.valrafen.showfer.helpers.EndOffsetItemDecoration;
import tv.valrafen.showfer.ui.activities.MainActivity;
import tv.valrafen.showfer.ui.adapters.DraggableChannelsAdapter;

public class HomeFragment extends ShowferFragment {
    @InjectView(R.id.textTip)
    TextView textTip;


    @InjectView(R.id.tv_list)
    RecyclerView favorites;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Null until the first successful load for the current view, which is why some handlers check
     * it before use.
     */
    private DraggableChannelsAdapter adapter;


    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, v);
        getShowferApp().getAppComponent().inject(this);

        // The spinner stays visible until a favorites event or a logged-out onResume hides it.
        progressBar.setVisibility(View.VISIBLE);

        return v;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    private void init(List<ChannelModel> data) {

        // A logged-out user gets the tip and the adapter is left untouched, so any rows it holds
        // stay hidden behind the tip.
        if (preferences.isLoginIn()) {


            setAdapter(data);
            // An empty favorites list also shows the tip in place of the list.
            if (adapter.getItemCount() > 0) {
                showTip(false);
            } else {
                showTip(true);
            }
        } else {
            showTip(true);
        }

    }


    private void showTip(boolean show) {
        // Does nothing when either view is null, as after ButterKnife.reset in onDestroyView.
        if (favorites != null && textTip != null)
            if (show) {
                favorites.setVisibility(View.GONE);
                textTip.setVisibility(View.VISIBLE);

            } else {
                favorites.setVisibility(View.VISIBLE);
                textTip.setVisibility(View.GONE);


            }
    }

    private void setAdapter(List<ChannelModel> data) {
        // An adapter that already exists just takes the new data. A missing one is built with all
        // managers and decorations, once for each view.
        if (null != this.adapter) {
            this.adapter.set(data);
        } else {

            this.adapter = new DraggableChannelsAdapter(getActivity(), data);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            final RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
            mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
            mRecyclerViewTouchActionGuardManager.setEnabled(true);
            RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
            mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                    (NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));


            // swipe manager
            RecyclerViewSwipeManager mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();

            // The drag-drop manager wraps the adapter and the swipe manager wraps that; the list
            // gets the outer wrapper, and the managers are attached to the list only after it has
            // this adapter.
            final RecyclerView.Adapter mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(adapter));
            final GeneralItemAnimator animator = new DraggableItemAnimator();

            // Only the end of a removal is handled, by calling setSwipeble(true) on the adapter;
            // add, move and change endings do nothing.
            animator.setListener(new BaseItemAnimator.ItemAnimatorListener() {
                @Override
                public void onRemoveFinished(RecyclerView.ViewHolder item) {
                    adapter.setSwipeble(true);
                }

                @Override
                public void onAddFinished(RecyclerView.ViewHolder item) {

                }

                @Override
                public void onMoveFinished(RecyclerView.ViewHolder item) {

                }

                @Override
                public void onChangeFinished(RecyclerView.ViewHolder item) {

                }
            });

            // Disable the change animation
            animator.setSupportsChangeAnimations(false);
            favorites.setLayoutManager(mLayoutManager);
            favorites.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
            favorites.setItemAnimator(animator);
            // additional decorations
            favorites.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1)));
            favorites.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider_channels_horizontal), true));
            // These decorations are added only in this branch, which runs once per view, so they
            // don't pile up across loads.
            favorites.addItemDecoration(new EndOffsetItemDecoration(100));
            mRecyclerViewTouchActionGuardManager.attachRecyclerView(favorites);
            mRecyclerViewSwipeManager.attachRecyclerView(favorites);
            mRecyclerViewDragDropManager.attachRecyclerView(favorites);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // While favorites load, both list and tip are hidden so only the spinner shows; the
        // logged-out branch sends no request and only hides the spinner.
        if (preferences.isLoginIn()) {
            loader.getFavorites("");
            textTip.setVisibility(View.GONE);
            favorites.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        } else {
            progressBar.setVisibility(View.GONE);

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets a new adapter, managers and decorations.
        adapter = null;
        ButterKnife.reset(this);
    }


    @Subscribe
    public void onFavoritesLoadedEvent(FavoritesLoadedEvent event) {

        progressBar.setVisibility(View.GONE);
        // A failed load (null) keeps the rows already shown.
        if (event.getFavorites() == null) {
            showToast(getString(R.string.load_failed));
            // Example: a failed load with 3 rows already shown keeps the list; with no adapter yet
            // or 0 rows the tip is shown.
            showTip(adapter == null || adapter.getItemCount() == 0);
        } else {
            init(event.getFavorites());
        }
    }

    @Subscribe
    public void onEditModeEvent(EditModeEvent event) {

        // Edit mode is read from the host activity, not from the event, so this fragment must be
        // hosted by MainActivity.
        boolean mode = ((MainActivity)getActivity()).getEditMode();
        if (adapter != null) {
            adapter.setEditMode(mode);
        }
    }

    @Subscribe
    public void onFavoritesChange(ChangeFavoritesCompletedEvent event) {

        // Only successful deletions that carry a channel are handled; a position below 0 means the
        // channel is not listed, and only the tip check runs.
        if (event.getChannel() != null && event.getType() == ChangeFavoritesCompletedEvent.Type.SUCCESSFULLY_DELETED) {
            int pos = adapter.getPositionItem(event.getChannel());
            if (pos > -1) {
                adapter.remove(pos);
                adapter.notifyDataSetChanged();
            }
            // Removing the last favorite switches the view to the tip.
            showTip(adapter.getItemCount() == 0);
        }

    }


}
