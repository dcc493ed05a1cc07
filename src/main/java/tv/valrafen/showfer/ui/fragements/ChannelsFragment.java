/*
 * Lists the channels of one category through an advertising adapter. onCreateView requests the
 * category by id, and the loaded category arrives in onCategoryLoadedEvent, which hides the
 * progress bar and calls init to build the list or replace its items. Favorite changes and resumes
 * make the adapter reread favorites. onDestroyView drops the adapter, so the next view builds a
 * fresh one.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.database.models.CategoryModel;
import tv.valrafen.showfer.events.CategoryLoadedEvent;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.helpers.AerServUtils;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.ui.adapters.AdvertisingChannelsAdapter;

public class ChannelsFragment extends ShowferFragment {
    /**
     * Holds the passed category until onCategoryLoadedEvent replaces it with the loaded one.
     */
    public CategoryModel category;
    @InjectView(R.id.channels)
    RecyclerView channels;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.refresh)
    SwipyRefreshLayout refresh;

    /**
     * Non-null only between the first init for a view and onDestroyView.
     */
    private AdvertisingChannelsAdapter adapter;

    /**
     * The category lives in a field, not in fragment arguments, so it is null after the fragment
     * is recreated; only its saved id comes back.
     */
    public static ChannelsFragment getInstance(CategoryModel category) {
        ChannelsFragment channelsFragment = new ChannelsFragment();
        channelsFragment.category = category;
        return channelsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channels, container, false);
        ButterKnife.inject(this, view);
        getShowferApp().getAppComponent().inject(this);

        // Pull-to-refresh stays off for this list.
        refresh.setEnabled(false);

        // Only the id of the passed category is used. The channels come from the loaded category.
        // A recreated fragment asks for the category by the id it saved.
        if (category != null){
            loader.getCategory(category.getId().intValue());
        } else if (savedInstanceState != null) {
            loader.getCategory(savedInstanceState.getInt("categoryId"));
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved while category is null, as after a restore before the category has
        // loaded.
        if (category != null){
            outState.putInt("categoryId", category.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rereads favorites and redraws the rows on each resume once the list exists.
        if (adapter != null) {
            adapter.updateFavorites();
            adapter.notifyDataSetChanged();
        }

        if (category != null) {
            // Expects the activity to have a toolbar_title view, which gets the category's name in
            // upper case.
            TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
            toolbarTitle.setText(category.getName().toUpperCase());
        }
    }


//***************************************************************
//*********************Subscribers*******************************
//***************************************************************

    @Subscribe
    public void onCategoryLoadedEvent(final CategoryLoadedEvent event) {
        // A missing event or category leaves the current list as it is; the toast appears only
        // while the fragment is visible.
        if (event==null || event.getCategory()==null){
            if (isVisible()) {
                showToast("Load failed");
            }
            return;
        }

        // The loaded category replaces the field without its id being compared to the requested
        // one.
        category = event.getCategory();
        // The view may already be destroyed, which leaves progressBar null.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        init();
    }

    @Subscribe
    public void onChangeFavoritesCompletedEvent(final ChangeFavoritesCompletedEvent event){
        // Failed favorite changes leave the rows as they are.
        if (event.getType() == ChangeFavoritesCompletedEvent.Type.ERROR){
            return;
        }

        if (adapter!=null) {
            adapter.updateFavorites();
            // Example: a channel at position 5 in a list of 30 items redraws row 5, then the range
            // starting at 5 with length 30; a negative position skips the redraw.
            int positionItem = adapter.getPositionItem(event.getChannel());
            if (positionItem > -1) {
                adapter.notifyItemChanged(positionItem);
                adapter.notifyItemRangeChanged(positionItem, adapter.getItemCount());
            }
        }
    }

    /**
     * The adapter and list are set up only on the first call for a view. Later calls only replace
     * the items with the category's channels.
     */
    void init() {
        // A new layout manager is made on each call but used only when the adapter is first built.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        if (adapter == null) {
            // The adapter gets the configuration that AerServUtils.getConfig builds from
            // preferences.
            adapter = new AdvertisingChannelsAdapter(getActivity(), AerServUtils.getConfig(getActivity(), preferences));

            RecycleViewUtils.prepareSwipeableRecycleView(
                    getActivity(),
                    channels,
                    adapter,
                    null,
                    mLayoutManager,
                    R.drawable.divider_channels_horizontal,
                    R.layout.header_favorites,
                    true
            );
        }

        // With no category, the list keeps its items.
        if (category != null)
            adapter.set(category.getChannels());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets a new adapter.
        adapter = null;
        ButterKnife.reset(this);
    }


}
