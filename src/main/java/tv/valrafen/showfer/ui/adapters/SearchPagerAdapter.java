/*
 * Maps each tab position to a group id through GroupsHelper and builds that group's search page.
 * The page count and titles come from one fixed array, so the array and GroupsHelper's order must
 * agree.
 */
package tv.valrafen.showfer.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.helpers.GroupsHelper;
import tv.valrafen.showfer.ui.fragements.SearchTabFragment;

/**
 * One SearchTabFragment per search tab, in GroupsHelper's order: live TV, live radio, Showfer
 * Direct.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * The length of this array sets the page count. Adding a tab means adding a title here and a
     * group in GroupsHelper at the same index.
     */
    private static final int[] TITLES = {R.string.live_tv, R.string.live_radio, R.string.showfer_direct};

    private final Context context;

    public SearchPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the manager has no fragment yet for this position. Pages created
        // earlier are kept and reused.
        return SearchTabFragment.getInstance(GroupsHelper.getGroupId(position));
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
