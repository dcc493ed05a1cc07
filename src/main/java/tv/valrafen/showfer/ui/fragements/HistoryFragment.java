/*
 * Shows the history pages. After ButterKnife binds the tab strip and pager, the app component
 * injects this fragment. A state-saving pager with the child fragment manager then builds one
 * history page per group, and the tab strip takes its tabs from that pager. TAB_TITLES sets both
 * the tab count and the order, and position maps to a group id through GroupsHelper.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.helpers.GroupsHelper;
import tv.valrafen.showfer.network.DataLoader;

/**
 * The user's watch history: one HistoryTabFragment per group (live TV, live radio, Showfer
 * Direct), in tabs over a pager.
 */
public class HistoryFragment extends ShowferFragment {

    /**
     * The order must match GroupsHelper's position-to-group mapping, or a tab's title would not
     * match its page.
     */
    private static final int[] TAB_TITLES = {R.string.live_tv, R.string.live_radio, R.string.showfer_direct};

    /**
     * These fields hide ShowferFragment's; the members injector fills both.
     */
    @Inject
    DataLoader loader;
    @Inject
    Bus bus;

    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.pager)
    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.inject(this, view);
        // Runs after view binding, and before the pager is set up below.
        getShowferApp().getAppComponent().inject(this);

        // The child fragment manager nests the pages inside this fragment. A state pager can drop
        // off-screen pages and rebuild them from saved state.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Tab positions map to group ids as the search tabs do.
                return HistoryTabFragment.getInstance(GroupsHelper.getGroupId(position));
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        // Must come after setAdapter, because the tabs are built from the adapter's page count and
        // titles.
        tab.setupWithViewPager(pager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed, so none are kept past onDestroyView.
        ButterKnife.reset(this);
    }
}
