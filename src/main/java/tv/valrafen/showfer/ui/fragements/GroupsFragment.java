/*
 * Shows a grid of category buttons (live TV, radio, the direct group and trending) and a tabbed
 * search panel that takes the grid's place while the search bar has focus. onCreateView inflates
 * and binds the layout, injects dependencies, then calls init, which requests the groups and sets
 * up the search listeners, pager and tabs. Results arrive through the bus: onGroupsLoadedEvent
 * hides the progress bar, loads each group's icon and shows the grid. Each search edit, focus gain
 * or page switch asks the loader for channels of the selected tab's group with the current search
 * text. Button clicks post a CategoryEvent with a fixed group id, or a NoConnectEvent when
 * offline.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aerserv.sdk.AerServBanner;
import com.squareup.otto.Subscribe;

import java.util.List;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.database.models.GroupModel;
import tv.valrafen.showfer.events.BackPressedEvent;
import tv.valrafen.showfer.events.CategoryEvent;
import tv.valrafen.showfer.events.ChannelsLoadedEvent;
import tv.valrafen.showfer.events.GroupsLoadedEvent;
import tv.valrafen.showfer.events.NoConnectEvent;
import tv.valrafen.showfer.helpers.AerServUtils;
import tv.valrafen.showfer.helpers.GroupsHelper;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.ImageLoader;
import tv.valrafen.showfer.network.NetworkUtils;
import tv.valrafen.showfer.ui.adapters.ChannelsAdapter;
import tv.valrafen.showfer.ui.adapters.SearchPagerAdapter;
import tv.valrafen.showfer.ui.views.ShowferSearchView;
import tv.valrafen.showfer.ui.views.SquareFrameLayout;

public class GroupsFragment extends ShowferFragment {

    /**
     * Starts at 1 and is not changed anywhere in this class, so every channel request here asks
     * for page 1.
     */
    private int currentPage = 1;
    @InjectView(R.id.search_bar)
    ShowferSearchView searchBar;
    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.search_block)
    LinearLayout searchBlock;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.buttons)
    ScrollView buttons;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.tv_icon)
    ImageView tvIcon;
    @InjectView(R.id.tv_button)
    SquareFrameLayout tvButton;
    @InjectView(R.id.radio_icon)
    ImageView radioIcon;
    @InjectView(R.id.radio_button)
    SquareFrameLayout radioButton;
    @InjectView(R.id.direct_icon)
    ImageView directIcon;
    @InjectView(R.id.showfer_direct_button)
    SquareFrameLayout showferDirectButton;
    @InjectView(R.id.trending_button)
    SquareFrameLayout trendingButton;
    @InjectView(R.id.root)
    LinearLayout root;

    @InjectView(R.id.showfer_tv_icon)
    ImageView showferTvIcon;

    @InjectView(R.id.showfer_tv_button)
    SquareFrameLayout showferTvButton;

    @InjectView(R.id.banner)
    AerServBanner banner;

    @InjectView(R.id.trending_tv_icon)
    ImageView trendingTvIcon;

    @InjectView(R.id.container)
    LinearLayout bannerContainer;

    private SearchPagerAdapter pagerAdapter;

    private ChannelsAdapter adapter;

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // ButterKnife.inject must run before init, because init uses searchBar, tab, pager and
        // buttons right away.
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        ButterKnife.inject(this, view);
        getShowferApp().getAppComponent().inject(this);


        init();
        return view;
    }

    /**
     * Shows the banner at most once per banner view: the activated flag marks it as shown. A newly
     * inflated view starts unactivated, so the banner shows again after the view is recreated. The
     * null check skips the work while no view is bound.
     */
    private void showBanner() {
        if (banner != null && !banner.isActivated()) {
            banner.configure(AerServUtils.getConfig(getActivity(), preferences))
                    .show();
            banner.setActivated(true);
            Log.d("AerServ", "show banner GROUPS");
        }
    }

    /**
     * Treats menu visibility as the signal that the fragment is in front of the user. This call
     * may come while banner is null, and showBanner then does nothing.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);

        if (isVisibleToUser) {
            showBanner();

        }
    }

    private void init() {
        // Starts the groups request, whose result comes back as a GroupsLoadedEvent.
        loader.getGroups();
        // The grid is hidden here, but the showSearch(false) call at the end of init makes it
        // visible again.
        buttons.setVisibility(View.GONE);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence searchedText, int start, int before, int count) {
                // Every text change sends a new request. The group comes from the selected tab
                // position, the category is fixed to ALL_CATEGORIES, and the query is the current
                // text.
                loader.getChannels(currentPage, GroupsHelper.getGroupId(tab.getSelectedTabPosition()),
                        ShowferApp.ALL_CATEGORIES, true, searchedText.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchBar.setOnSearchFocusChangedListener(new ShowferSearchView.OnSearchFocusChangedListener() {
            @Override public void onFocusChanged(boolean hasFocus) {
                // Gaining focus opens the search panel and loads the selected group with an empty
                // query. Losing focus only switches back to the grid.
                showSearch(hasFocus);
                if (hasFocus) {
                    loader.getChannels(currentPage, GroupsHelper.getGroupId(tab.getSelectedTabPosition()),
                            ShowferApp.ALL_CATEGORIES, true, "");
                }
            }
        });

        // Using the child fragment manager ties the pager's page fragments to this fragment's
        // lifecycle.
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), getActivity());

        pager.setAdapter(pagerAdapter);

        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // pager position in step.
        tab.setupWithViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page switch reloads channels for the new position's group and keeps the
                // current search text, so the query survives changing tabs.
                loader.getChannels(currentPage, GroupsHelper.getGroupId(position),
                        ShowferApp.ALL_CATEGORIES, true, searchBar.getText().toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pager.setCurrentItem(0);

        showSearch(false);
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * The four category handlers share one pattern. Each tracks the selection, then posts
     * NoConnectEvent when offline, or otherwise a CategoryEvent with a GroupModel built from a
     * fixed name string and group id. Tracking runs before the network check, so offline taps are
     * counted too.
     */
    @OnClick(R.id.showfer_direct_button)
    public void onYoutubeDirectButtonClick() {
        mixpanelTools.trackCategorySelectedEvent(MixpanelTools.CategoryTrackEvent.SHOWFER_DIRECT_SELECTED);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            bus.post(new NoConnectEvent());
        } else {
            GroupModel group = new GroupModel();
            group.setName(getString(R.string.showfer_direct));
            group.setId(ShowferApp.YOUTUBE_DIRECT_GROUP_ID);
            bus.post(new CategoryEvent(group));
        }
    }

    /**
     * Same flow as the direct button, with the live radio name and RADIO_GROUP_ID.
     */
    @OnClick(R.id.radio_button)
    public void onRadioButtonClick() {
        mixpanelTools.trackCategorySelectedEvent(MixpanelTools.CategoryTrackEvent.LIVE_RADIO_SELECTED);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            bus.post(new NoConnectEvent());
        } else {
            GroupModel group = new GroupModel();
            group.setName(getString(R.string.live_radio));
            group.setId(ShowferApp.RADIO_GROUP_ID);
            bus.post(new CategoryEvent(group));
        }
    }

    /**
     * Same flow, with the trending name and TRENDING_GROUP_ID.
     */
    @OnClick(R.id.trending_button)
    public void onTrendingButtonClick() {
        mixpanelTools.trackCategorySelectedEvent(MixpanelTools.CategoryTrackEvent.TRENDING_SELECTED);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            bus.post(new NoConnectEvent());
        } else {
            GroupModel group = new GroupModel();
            group.setName(getString(R.string.trending));
            group.setId(ShowferApp.TRENDING_GROUP_ID);
            bus.post(new CategoryEvent(group));
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * Same flow, with the live TV name and TV_GROUP_ID.
     */
    @OnClick(R.id.tv_button)
    public void onTVButtonClick() {
        mixpanelTools.trackCategorySelectedEvent(MixpanelTools.CategoryTrackEvent.LIVE_TV_SELECTED);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            bus.post(new NoConnectEvent());
        } else {
            GroupModel group = new GroupModel();
            group.setName(getString(R.string.live_tv));
            group.setId(ShowferApp.TV_GROUP_ID);
            bus.post(new CategoryEvent(group));
        }
    }

    @Subscribe
    public void onChannelsLoadedEvent(ChannelsLoadedEvent channelsLoadedEvent) {
        // A null response is ignored. Otherwise a new ChannelsAdapter replaces the previous one
        // instead of adding to it.
        if (channelsLoadedEvent.getResponse() != null) {
            adapter = new ChannelsAdapter(getActivity());
            adapter.add(channelsLoadedEvent.getResponse().getChannels());
        }
    }

    @Subscribe
    public void onGroupsLoadedEvent(GroupsLoadedEvent groupsLoadedEvent) {
        // progressBar is null once reset has run, so this check lets the event arrive after the
        // view is gone. A null group list hides the progress bar but changes nothing else.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        List<GroupModel> groups = groupsLoadedEvent.getGroups();
        if (groups != null) {
            updateGroups(groups);
            showSearch(false);
        }
    }


    // Loads each group's image into the icon matching its id; unknown ids get no view
    private void updateGroups(List<GroupModel> groups) {
        for (GroupModel group : groups) {
            // The nested conditionals test TV, radio, direct and trending in that order. For
            // example, a group whose id equals RADIO_GROUP_ID loads into radioIcon.
            ImageLoader.loadImage(getActivity(), group.getImage(), group.getId() == ShowferApp.TV_GROUP_ID ? tvIcon
                    : group.getId() == ShowferApp.RADIO_GROUP_ID ? radioIcon
                    : group.getId() == ShowferApp.YOUTUBE_DIRECT_GROUP_ID ? directIcon
                    : group.getId() == ShowferApp.TRENDING_GROUP_ID ? trendingTvIcon : null);
        }
    }

    /**
     * Keeps exactly one of the button grid and the search block visible. Nothing happens when
     * either view is unbound, as before inject or after reset.
     */
    private void showSearch(boolean show) {
        if (buttons != null && searchBlock != null) {
            if (show) {
                buttons.setVisibility(View.GONE);
                searchBlock.setVisibility(View.VISIBLE);
            } else {
                buttons.setVisibility(View.VISIBLE);
                searchBlock.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the bound fields are null, and the null checks in showBanner,
        // onGroupsLoadedEvent and showSearch then skip their view work.
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onBackPressedEvent(BackPressedEvent event) {
        // A back press switches the screen back to the button grid.
        showSearch(false);
    }
}
