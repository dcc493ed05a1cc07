/*
 * Shows a group's categories and, while the search bar has focus, a paged list of the group's
 * channels matching the search text. onCreateView asks the loader for the group by id, and the
 * group arrives in onGroupLoadedEvent, which calls init to build both lists and the search
 * listeners. Each text change restarts paging at page one, scrolling to the end of the channel
 * list requests the next page, and onChannelsLoadedEvent appends the rows and detects the last
 * page. currentPage, mIsLoading and mIsLastPage are shared by these paths, and mIsLoading blocks
 * further scroll requests until a ChannelsLoadedEvent arrives.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.database.models.GroupModel;
import tv.valrafen.showfer.events.ChangeFavoritesCompletedEvent;
import tv.valrafen.showfer.events.ChannelsLoadedEvent;
import tv.valrafen.showfer.events.GroupLoadedEvent;
import tv.valrafen.showfer.helpers.EndOffsetItemDecoration;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.ui.adapters.CategoriesAdapter;
import tv.valrafen.showfer.ui.adapters.ChannelsAdapter;
import tv.valrafen.showfer.ui.views.ShowferSearchView;

public class CategoryFragment extends ShowferFragment{

    @InjectView(R.id.categories)
    RecyclerView categories;
    @InjectView(R.id.search_bar)
    ShowferSearchView searchBar;
    @InjectView(R.id.root)
    LinearLayout root;
    @InjectView(R.id.channels)
    RecyclerView channels;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Pages are numbered from 1. A new search restarts here, and so does a change of search focus
     * while no rows are shown.
     */
    private static final int FIRST_PAGE_NUMBER = 1;
    /**
     * Number of the last requested page; the scroll listener increments it before each request.
     */
    private int currentPage = FIRST_PAGE_NUMBER;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when the scroll listener sends a request and cleared by every ChannelsLoadedEvent,
     * whatever group it carries.
     */
    private boolean mIsLoading = false;
    /**
     * Set once a response reports its current page at or past the last page; only a text change
     * clears it.
     */
    private boolean mIsLastPage = false;
    @InjectView(R.id.refresh)
    SwipyRefreshLayout refresh;

    private GroupModel group;
    private CategoriesAdapter categoriesAdapter;
    private ChannelsAdapter channelsAdapter;

    /**
     * The group is held in a field, not in arguments, so after recreation it is null and
     * onCreateView reloads it by the id saved in onSaveInstanceState.
     */
    public static CategoryFragment getInstance(GroupModel group){
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.group = group;
        return categoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.inject(this, view);
        getShowferApp().getAppComponent().inject(this);
        // The progress bar stays visible until init finishes or channels arrive.
        progressBar.setVisibility(View.VISIBLE);

        // Without a group but with saved state, the group is requested by the saved id; with
        // neither, no group is requested.
        if (group==null && savedInstanceState != null){
            loader.getGroup(savedInstanceState.getLong("groupId"));
        }
        else if (group!= null){
            // Only the id of the passed group is used; init works on the group delivered by
            // onGroupLoadedEvent.
            loader.getGroup(group.getId().intValue());
        }

        // Asks for the category list to be shown in place of the channel list.
        showSearch(false);

        return view;
    }

    /**
     * Builds the channel list's adapter and layout manager and the scroll listener that pages
     * through search results; it does nothing when the fragment has no activity.
     */
    private void initSearch(){
        if (getActivity() != null) {
            channelsAdapter = new ChannelsAdapter(getActivity());

            mLayoutManager = new LinearLayoutManager(getActivity());
            RecycleViewUtils.prepareSwipeableRecycleView(
                    getActivity(),
                    channels,
                    channelsAdapter,
                    null,
                    mLayoutManager,
                    R.drawable.divider_channels_horizontal,
                    R.layout.header_favorites,
                    true
            );
            // Adds an offset after the last row, sized by the 40 given to EndOffsetItemDecoration.
            channels.addItemDecoration(new EndOffsetItemDecoration(40));

            channels.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: with 8 rows attached, first visible position 12 and 20 items in
                    // total, 8 + 12 = 20 reaches the total, so page currentPage + 1 is requested.
                    // A first position of -1, which the layout manager reports when no row is
                    // visible, is rejected by the second test.
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    if (!mIsLoading && !mIsLastPage) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                                && firstVisibleItemPosition >= 0) {
                            currentPage++;

                            // The next page uses the group's id, ShowferApp.ALL_CATEGORIES and the
                            // current search text.
                            loader.getChannels(currentPage, group.getId(), ShowferApp.ALL_CATEGORIES, true, searchBar.getText().toString());
                            refresh.setRefreshing(true);

                            mIsLoading = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Ignores failed favorite changes; otherwise rereads favorites and redraws every channel row.
     * The channels adapter exists only after init has run.
     */
    @Subscribe
    public void onChangeFavoritesCompletedEvent(final ChangeFavoritesCompletedEvent event){
        if (event.getType() == ChangeFavoritesCompletedEvent.Type.ERROR){
            return;
        }

        if (channelsAdapter!=null) {
            channelsAdapter.updateFavorites();
            channelsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onChannelsLoadedEvent(final ChannelsLoadedEvent event){
        // The spinner and progress bar stop for every channel event, while rows are added only
        // when the event's group id matches this fragment's group and the event carries a
        // response.
        refresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        if (event.getGroupId() == group.getId().intValue()
                && event.getResponse()!=null) {
            channelsAdapter.add(event.getResponse().getChannels());
            // Example: a response with current_page 3 and last_page 3 ends paging, so scrolling
            // stops requesting and pull-to-refresh is turned off until the search text changes.
            if (event.getResponse().getCurrent_page() >= event.getResponse().getLast_page()) {
                mIsLastPage = true;
                refresh.setEnabled(false);
            }
        }
        mIsLoading = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (group!=null) {
            // Expects the activity to have a view with id toolbar_title, which gets the group's
            // name in upper case.
            TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
            toolbarTitle.setText(group.getName().toUpperCase());
        }
        // Rereads favorites and redraws the channel rows on every resume once the search list
        // exists.
        if (channelsAdapter != null) {
            channelsAdapter.updateFavorites();
            channelsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps which list is shown: true shows channels and hides categories, false does the reverse.
     * It does nothing until both lists are bound, or while the fragment is not visible.
     */
    private void showSearch(boolean show){
        if (channels!=null && categories!=null && isVisible()) {
            if (show) {
                channels.setVisibility(View.VISIBLE);
                categories.setVisibility(View.GONE);
            } else {
                channels.setVisibility(View.GONE);
                categories.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Runs once the group has loaded, so group must be non-null here. It builds the search list,
     * attaches the search listeners, fills the category list from the group's categories and then
     * hides the progress bar.
     */
    private void init(){
        initSearch();
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new search. Paging goes back to page one, the last-page
                // mark and pull-to-refresh are reset, shown rows are cleared, and page one is
                // requested with the full new text.
                if (group!=null){
                    currentPage = FIRST_PAGE_NUMBER;
                    mIsLastPage = false;
                    refresh.setEnabled(true);

                    if (channelsAdapter!=null) {
                        channelsAdapter.clear();
                        channelsAdapter.notifyDataSetChanged();
                    }

                    progressBar.setVisibility(View.VISIBLE);
                    loader.getChannels(FIRST_PAGE_NUMBER, group.getId(), ShowferApp.ALL_CATEGORIES, true, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchBar.setOnSearchFocusChangedListener(new ShowferSearchView.OnSearchFocusChangedListener() {
            @Override
            public void onFocusChanged(boolean focused) {
                // Gaining focus shows the channel search results; losing it returns to the
                // categories.
                showSearch(focused);
                // The rows shown keep their page count.
                if (channelsAdapter == null || channelsAdapter.getItemCount() == 0) currentPage = FIRST_PAGE_NUMBER;
            }
        });

        // The categories list gets its own vertical layout manager; this local hides the field,
        // which belongs to the channel list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        categoriesAdapter = new CategoriesAdapter(getActivity());
        // Categories come straight from the loaded group and are not paged.
        categoriesAdapter.add(group.getCategories());

        RecycleViewUtils.prepareSwipeableRecycleView(getActivity(),
                categories,
                categoriesAdapter,
                null,
                mLayoutManager,
                R.drawable.divider_settings_horizontal,
                R.layout.header_favorites,
                false);

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // the group is still null while it is being reloaded after a restore
        if (group != null) {
            // Stored as a long, which onCreateView reads back with getLong.
            outState.putLong("groupId", group.getId().intValue());
        }
    }

    @Subscribe
    public void onGroupLoadedEvent(final GroupLoadedEvent event) {
        // A null group closes the whole activity; otherwise the lists are built.
        group = event.getGroup();
        if (group != null) {
            init();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the generated view injector's reset.
        ButterKnife.reset(this);
    }
}
