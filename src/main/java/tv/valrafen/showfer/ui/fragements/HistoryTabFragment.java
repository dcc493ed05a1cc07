/*
 * Shows one group's history as a paged channel list. Each onResume resets paging and asks the
 * loader for page 1; the reply comes back as a HistoryLoadedEvent on the bus, where page 1
 * rebuilds the adapter and list setup through init and later pages are appended. A scroll listener
 * asks for the next page when the last row is in view, and the mIsLoading and mIsLastPage flags,
 * shared by the listener and the event handler, hold back repeated or extra requests. The group id
 * is kept in the saved state across recreation.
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

import java.util.ArrayList;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.HistoryLoadedEvent;
import tv.valrafen.showfer.helpers.EndOffsetItemDecoration;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.network.Responses.HistoryElementResponse;
import tv.valrafen.showfer.network.Responses.HistoryResponse;
import tv.valrafen.showfer.ui.adapters.ChannelsAdapter;

public class HistoryTabFragment extends ShowferFragment {
    @InjectView(R.id.channels)
    RecyclerView channels;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Sets the group id straight on the field, not in arguments; onSaveInstanceState and
     * onViewStateRestored carry it across recreation.
     */
    public static HistoryTabFragment getInstance(long groupId) {
        HistoryTabFragment f = new HistoryTabFragment();
        f.groupId = groupId;
        return f;
    }

    private ChannelsAdapter adapter;
    private int currentPage = 1;
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean mIsLoading = false;
    private boolean mIsLastPage = false;
    private long groupId;
    /**
     * Sent with every page request; starts empty and takes the query echoed in each applied
     * HistoryLoadedEvent.
     */
    private String query = "";
    @InjectView(R.id.refresh)
    SwipyRefreshLayout refresh;

    public HistoryTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_channels, container, false);
        ButterKnife.inject(this, v);
        getShowferApp().getAppComponent().inject(this);


        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("groupId", groupId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // onResume runs after this, so its load uses the restored group id.
            groupId = savedInstanceState.getLong("groupId");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over from page 1 with an emptied adapter, so the list stays blank
        // until the first page arrives.
        currentPage = 1;
        mIsLastPage = false;
        mIsLoading = false;
        refresh.setEnabled(true);
        // The spinner shows only when logged in, though the request below is sent either way.
        if (preferences.isLoginIn()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        loader.getHistoryByGroup(currentPage, groupId, query);

    }

    /**
     * A null response changes nothing. Otherwise a new adapter and layout manager replace the old
     * ones, and since the scroll listener reads mLayoutManager, the old listener is cleared before
     * the new one is added.
     */
    private void init(HistoryResponse data) {
        if (data != null) {
            adapter = new ChannelsAdapter(getActivity());
            mLayoutManager = new LinearLayoutManager(getActivity());

            // The decorations and scroll listener of an earlier first page go first.
            while (channels.getItemDecorationCount() > 0) channels.removeItemDecorationAt(0);
            channels.clearOnScrollListeners();
            RecycleViewUtils.prepareSwipeableRecycleView(getActivity(), channels, adapter, null, mLayoutManager, R.drawable.divider_channels_horizontal, R.layout.header_favorites, true);
            channels.addItemDecoration(new EndOffsetItemDecoration(100));
            ArrayList<ChannelModel> channelsFromServer = new ArrayList<ChannelModel>();
            // Entries without a channel are skipped; each kept ChannelModel gets its history entry
            // id.
            for (HistoryElementResponse channel : data.getChannels()) {
                if (channel.getChannel() != null) {
                    ChannelModel model = channel.getChannel();
                    model.setHistoryId(channel.getId());
                    channelsFromServer.add(model);
                }
            }
            adapter.add(channelsFromServer);


            channels.addOnScrollListener(new ScrollListener());


        }


    }

    @Subscribe
    public void onHistoryLoadedEvent(HistoryLoadedEvent event) {
        // The indicators stop and mIsLoading is cleared for every event, even one for another
        // group or with no response.
        refresh.setRefreshing(false);

        progressBar.setVisibility(View.GONE);
        if (event.getGroupId() == groupId && event.getResponse() != null) {
            // Page 1 goes through init, which replaces the adapter; other pages append to the
            // adapter built by an earlier page 1.
            if (event.getResponse().getCurrent_page() == 1) {
                init(event.getResponse());
            } else {
                ArrayList<ChannelModel> channelsFromServer = new ArrayList<ChannelModel>();
                for (HistoryElementResponse channel : event.getResponse().getChannels()) {
                    if (channel.getChannel() != null) {
                        ChannelModel model = channel.getChannel();
                        model.setHistoryId(channel.getId());
                        channelsFromServer.add(model);
                    }
                }

                adapter.add(channelsFromServer);
                adapter.updateFavorites();
            }
            query = event.getQuery();
            // Example: current_page 3 and last_page 3 mark the last page and turn off pull
            // refresh, so the scroll listener sends no more requests.
            if (event.getResponse().getCurrent_page() >= event.getResponse().getLast_page()) {
                mIsLastPage = true;
                refresh.setEnabled(false);
            }
        }
        mIsLoading = false;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Subscribe
    public void onChangeFavoritesCompletedEvent(ChangeFavoritesCompletedEvent event) {
        // Any change other than an error re-marks favorites in the shown rows; before the first
        // page there is no adapter to update.
        if (event.getType() != ChangeFavoritesCompletedEvent.Type.ERROR) {
            if (adapter != null) {
                adapter.updateFavorites();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    // Loads the next history page when the list is scrolled to its end
    class ScrollListener extends RecyclerView.OnScrollListener {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();

            if (!mIsLoading && !mIsLastPage) {
                // Example: 10 visible rows starting at position 40 with 50 items gives 10 + 40 >=
                // 50, so the next page is requested; a first position of -1, when nothing is laid
                // out, is excluded.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0) {

                    currentPage++;
                    loader.getHistoryByGroup(currentPage, groupId, query);
                    HistoryTabFragment.this.refresh.setRefreshing(true);
                    // Set together with the request so later scroll events before the reply don't
                    // ask for another page.
                    mIsLoading = true;
                }
            }


        }


    }
}
