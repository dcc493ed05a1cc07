/*
 * Shows a paged list of channels for one group, filtered by a query, and fetches more pages as the
 * user scrolls to the end. onResume asks the injected loader for the current page. Results come
 * back as ChannelsLoadedEvent on the Otto bus: a first page rebuilds the list through init, and
 * later pages are appended to the adapter. currentPage, mIsLoading and mIsLastPage are shared
 * between the scroll listener and the event handler. The listener raises the page and sets
 * mIsLoading; the handler clears it and sets mIsLastPage once the last page arrives.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.ChannelsLoadedEvent;
import tv.valrafen.showfer.helpers.EndOffsetItemDecoration;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.network.Responses.ChannelsResponse;
import tv.valrafen.showfer.ui.adapters.ChannelsAdapter;

public class SearchTabFragment extends ShowferFragment {

    @InjectView(R.id.channels)
    RecyclerView channels;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.refresh)
    SwipyRefreshLayout refresh;
    /**
     * Page last asked for; starts at 1 and goes back to 1 whenever a first page arrives.
     */
    private int currentPage = 1;
    private RecyclerView.LayoutManager mLayoutManager;
    private ChannelsAdapter adapter;
    /**
     * Blocks further scroll requests until the next ChannelsLoadedEvent is handled, whatever its
     * group.
     */
    private boolean mIsLoading = false;
    /**
     * Only events carrying this group change the list; events for other groups only stop the
     * spinners.
     */
    private int groupId;
    private boolean mIsLastPage = false;
    /**
     * Sent with every request and replaced by the query carried in each accepted event.
     */
    private String query = "";

    /**
     * groupId is set on the field, not in arguments, so it survives recreation only through
     * onSaveInstanceState and onViewStateRestored.
     */
    public static SearchTabFragment getInstance(int groupId) {
        SearchTabFragment searchTabFragment = new SearchTabFragment();
        searchTabFragment.groupId = groupId;
        return searchTabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_channels, container, false);
        ButterKnife.inject(this, v);
        // Injects dependencies such as loader, which onResume uses.
        getShowferApp().getAppComponent().inject(this);
        // The spinner stays visible until the first ChannelsLoadedEvent hides it.
        progressBar.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("groupId", groupId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores groupId so that incoming events are matched against the same group after
            // recreation.
            groupId = savedInstanceState.getInt("groupId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume asks for currentPage of this group in all categories with the current
        // query; the answer arrives in onChannelsLoadedEvent.
        loader.getChannels(currentPage, groupId, ShowferApp.ALL_CATEGORIES, true, query);
    }

    /**
     * Rebuilds the list for a first page: a new adapter and layout manager, the divider and
     * header, an end offset, the page's channels, and a scroll listener that asks for the next
     * page. A null response leaves the list untouched.
     */
    private void init(ChannelsResponse response) {
        if (response != null) {
            adapter = new ChannelsAdapter(getActivity());
            mLayoutManager = new LinearLayoutManager(getActivity());
            // The decorations and scroll listener of an earlier first page go first.
            while (channels.getItemDecorationCount() > 0) channels.removeItemDecorationAt(0);
            channels.clearOnScrollListeners();
            RecycleViewUtils.prepareSwipeableRecycleView(getActivity(),
                    channels,
                    adapter,
                    null,
                    mLayoutManager,
                    R.drawable.divider_channels_horizontal,
                    R.layout.header_favorites,
                    true);
            channels.addItemDecoration(new EndOffsetItemDecoration(40));
            adapter.add(response.getChannels());
            channels.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: 10 rows shown from position 40 of 50 items gives 10 + 40 >= 50, so
                    // the next page is requested. firstVisibleItemPosition is -1 when no row is
                    // laid out, and the second test excludes that case.
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager)
                            .findFirstVisibleItemPosition();
                    if (!mIsLoading && !mIsLastPage) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            // The page number is raised when a page is asked for, not when it
                            // arrives.
                            currentPage++;
                            loader.getChannels(currentPage, groupId, ShowferApp.ALL_CATEGORIES, true, query);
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
        // The spinners stop for every event, including events for other groups and null responses.
        refresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        if (event.getGroupId() == groupId && event.getResponse() != null) {
            // A first page resets paging and pull-to-refresh and rebuilds the list; any other page
            // number is appended to the existing adapter.
            if (event.getResponse().getCurrent_page().longValue() == 1L) {
                currentPage = 1;
                mIsLastPage = false;
                refresh.setEnabled(true);
                init(event.getResponse());
            } else {
                adapter.add(event.getResponse().getChannels());
            }
            query = event.getQuery();
            // Once the last page has arrived, scroll paging and pull-to-refresh stop until a first
            // page comes again.
            if (event.getResponse().getCurrent_page() >= event.getResponse().getLast_page()) {
                mIsLastPage = true;
                refresh.setEnabled(false);
            }
        }
        // Cleared for every event, so scrolling can ask again even after an event that was not
        // accepted.
        mIsLoading = false;
    }

    /**
     * Empties the list and shows the spinner while a new result is awaited. Does nothing before a
     * first page has created the adapter.
     */
    public void clearAdapter() {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent event) {
        // Refreshes the favorite marks of the shown channels after any favorites change that did
        // not end in ERROR.
        if (event.getType() != ChangeFavoritesCompletedEvent.Type.ERROR && adapter != null) {
            adapter.updateFavorites();
            adapter.notifyDataSetChanged();
        }
    }

    public int getGroupId() {
        return groupId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls channels, progressBar and refresh through the injector's reset.
        ButterKnife.reset(this);
    }
}
