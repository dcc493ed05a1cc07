/*
 * Shows a paged list of trending channels and loads the next page when the user scrolls to the
 * end. onCreateView asks the loader for page 1 and sets up the list once through init. Pages come
 * back as ChannelsLoadedEvent on the Otto bus and are appended to the adapter. currentPage follows
 * the page number of each response, mIsLoading blocks a second scroll request until an event
 * comes, and mIsLastPage stops paging after the last page. onDestroyView resets this state so that
 * a new view starts over.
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
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.ChannelsLoadedEvent;
import tv.valrafen.showfer.helpers.AerServUtils;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.ui.adapters.AdvertisingChannelsAdapter;

public class TrendingFragment extends ShowferFragment {
    @InjectView(R.id.channels)
    RecyclerView channels;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.refresh)
    SwipyRefreshLayout refresh;
    /**
     * Page number of the last response received; the next scroll asks for currentPage + 1.
     */
    private int currentPage = 1;
    private AdvertisingChannelsAdapter adapter;
    private boolean mIsLoading = false;
    /**
     * Once true, scrolling asks for nothing more until onDestroyView resets it.
     */
    private boolean mIsLastPage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_channels, container, false);
        ButterKnife.inject(this, v);
        getShowferApp().getAppComponent().inject(this);
        loader.getTrending(currentPage);
        init();
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, once the adapter exists, favorite marks are refreshed.
        if (adapter != null) {
            adapter.updateFavorites();
            adapter.notifyDataSetChanged();
        }
        // Sets the host activity's toolbar title to the upper-cased trending string on every
        // resume.
        TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.trending).toUpperCase());
    }

    void init() {
        // The scroll listener below captures this layout manager to measure what is shown.
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // After the first call for a view the adapter exists, so later calls skip setup and the
        // new layout manager goes unused.
        if (adapter == null) {
            adapter = new AdvertisingChannelsAdapter(getActivity(), AerServUtils.getConfig(getActivity(), preferences));
            RecycleViewUtils.prepareSwipeableRecycleView(getActivity(), channels, adapter, null, mLayoutManager, R.drawable.divider_channels_horizontal, R.layout.header_favorites, true);
            channels.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: 8 rows shown from position 12 of 20 items gives 8 + 12 >= 20, so
                    // the next page is requested. From position 5, 8 + 5 = 13 < 20, so nothing is
                    // requested.
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager)
                            .findFirstVisibleItemPosition();
                    if (!mIsLoading && !mIsLastPage) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            // currentPage moves on when the page arrives, so a failed page is
                            // asked again.
                            loader.getTrending(currentPage + 1);
                            refresh.setRefreshing(true);
                            mIsLoading = true;
                        }
                    }
                }
            });
        }
    }

    @Subscribe
    public void onChannelsLoadedEvent(ChannelsLoadedEvent event) {
        // Cleared so the next scroll to the end can request again, also when the event is
        // ignored, as it is while the fragment is hidden, after the views are reset, or before
        // init.
        mIsLoading = false;
        if (!isVisible() || progressBar == null || refresh == null || adapter == null) return;
        progressBar.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        if (event.getResponse() != null) {
            // The response's page number is taken as is, so pages are appended in the order their
            // events arrive.
            currentPage = event.getResponse().getCurrent_page().intValue();
            adapter.add(event.getResponse().getChannels());
            // Example: current_page 3 with last_page 3 ends paging and disables pull-to-refresh; 2
            // of 3 leaves both on.
            if (event.getResponse().getCurrent_page() >= event.getResponse().getLast_page()) {
                mIsLastPage = true;
                refresh.setEnabled(false);
            }
        } else {
            // A null response shows a toast and leaves currentPage and mIsLastPage unchanged.
            showToast("Load failed");
        }
    }

    @Subscribe
    public void onChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent event) {
        // Favorite marks are refreshed after any favorites change that did not end in ERROR, once
        // an adapter exists.
        if (event.getType() != ChangeFavoritesCompletedEvent.Type.ERROR && adapter != null) {
            adapter.updateFavorites();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts again at the first page, with a new adapter and scroll listener.
        adapter = null;
        currentPage = 1;
        mIsLastPage = false;
        ButterKnife.reset(this);
    }
}
