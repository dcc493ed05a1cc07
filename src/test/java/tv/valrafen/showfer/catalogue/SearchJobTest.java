/*
 * Checks the home screen's search block, whose pager holds one SearchTabFragment per group; with a
 * page size of 2, each tab's channels span several pages. The test focuses the search field, waits
 * for the tabs to page through the empty query, then types a query, switches tabs and clears the
 * query. At the end it checks the row decoration. shown and tab locate a tab by its group id among
 * the content fragment's child fragments and read only that tab's texts.
 */
package tv.valrafen.showfer.catalogue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.ui.activities.MainActivity;
import tv.valrafen.showfer.ui.fragements.SearchTabFragment;

import static org.junit.Assert.assertEquals;

/** The search bar of the groups home pages each group tab's channels and filters them by the query. */
public class SearchJobTest extends CatalogueTestSupport {

    @Test
    public void searchPagesEachGroupTabAndFiltersByQuery() throws Exception {
        // TV (group 3) has four channels, Radio (group 2) has three and Direct (group 4) has none.
        // The query "news" matches News One and News Two in TV and News Radio in Radio.
        useData("{'page_size':2,'groups':[{'id':2,'name':'Radio'},{'id':3,'name':'TV'},{'id':4,'name':'Direct'}],"
                + "'channels':[" + channel(1, "News One", 3, 0, false) + "," + channel(2, "Weather", 3, 0, false) + ","
                + channel(3, "News Two", 3, 0, false) + "," + channel(4, "Cartoons", 3, 0, false) + ","
                + channel(5, "Jazz FM", 2, 0, false) + "," + channel(6, "News Radio", 2, 0, false) + ","
                + channel(7, "Rock FM", 2, 0, false) + "]}");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The groups loaded (they close the search block when they arrive).
        waitFor(() -> main.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        main.findViewById(R.id.sv_edit_text).requestFocus();
        waitFor(() -> main.findViewById(R.id.search_block).getVisibility() == View.VISIBLE);
        // The selected tab's first page is asked twice (the focus and the tab's resume), so only
        // the radio tab, asked once, shows its paging for sure.
        waitFor(() -> shown(main, 3).containsAll(Arrays.asList("News One", "Weather")));
        // Radio's three channels at two per page are complete only once its second page has been
        // added.
        assertShows(main, 2, "Jazz FM", "News Radio", "Rock FM");
        // The TV tab's second page of the empty query has come, so it is not added to the next query's rows.
        waitFor(() -> shown(main, 3).contains("Cartoons"));

        ((EditText) main.findViewById(R.id.sv_edit_text)).setText("news");
        // Only the new query's matches remain; Weather and Cartoons from the empty query must be
        // gone.
        assertShows(main, 3, "News One", "News Two");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        assertShows(main, 2, "News Radio");
        // A new query pages again past its first page.
        ((EditText) main.findViewById(R.id.sv_edit_text)).setText("");
        assertShows(main, 2, "Jazz FM", "News Radio", "Rock FM");
        // Each first page set the list up again, with one bottom offset.
        RecyclerView radio = (RecyclerView) tab(main, 2).getView().findViewById(R.id.channels);
        // Position 2 is Rock FM, the last radio row. Its bottom decoration must be exactly 40, one
        // offset and no more.
        assertEquals(40, radio.getLayoutManager().getBottomDecorationHeight(radio.findViewHolderForAdapterPosition(2).itemView));
    }

    /** Waits until the search tab of the group shows just these channels, in this order. */
    private void assertShows(final MainActivity main, final int group, String... channels) throws Exception {
        final List<String> expected = Arrays.asList(channels);
        try {
            waitFor(() -> expected.equals(shown(main, group)));
        } catch (AssertionError e) {
            assertEquals(expected, shown(main, group));
        }
    }

    private static List<String> shown(MainActivity main, int group) {
        // Only the tab's own view is read, so rows held by other pages of the pager are never
        // counted.
        return texts(main, tab(main, group).getView());
    }

    private static Fragment tab(MainActivity main, int group) {
        Fragment groups = main.getSupportFragmentManager().findFragmentById(R.id.content);
        for (Fragment tab : groups.getChildFragmentManager().getFragments()) {
            // Every child fragment is cast to SearchTabFragment, so any other kind of child fails
            // with a ClassCastException. A group that has no tab fails with the AssertionError
            // below.
            if (((SearchTabFragment) tab).getGroupId() == group) return tab;
        }
        throw new AssertionError("no search tab of group " + group);
    }
}
