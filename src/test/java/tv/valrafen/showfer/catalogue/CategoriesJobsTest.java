/*
 * Drives the CategoriesActivity screens against a small catalogue whose page size is 2, so every
 * list shown needs more than one page. Each test loads DATA into a fresh server, opens the home
 * screen and clicks a group or the trending button through open. It then asserts on list texts
 * with assertShows, which polls until the exact list appears and, if it never does, fails with a
 * comparison of the expected and actual lists.
 */
package tv.valrafen.showfer.catalogue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aerserv.sdk.AerServBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.ui.activities.CategoriesActivity;
import tv.valrafen.showfer.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A group's categories and channel search, a category's channels, the trending channels. */
public class CategoriesJobsTest extends CatalogueTestSupport {

    /**
     * TV (group 3) has the top categories News (1) and Sports (2). Local News (3) is a child of
     * News, so News with its subcategories holds channels 1, 3 and 4. Talk (4) belongs to Radio
     * (group 2). Every channel except 3 is trending, which makes six trending channels. Channel 3
     * also gets an empty image.
     */
    private static final String DATA = "{'page_size':2,'groups':[{'id':0,'name':'Trending'},{'id':2,'name':'Radio'},"
            + "{'id':3,'name':'TV'}],'categories':[{'id':1,'name':'News','group_id':3},"
            + "{'id':2,'name':'Sports','group_id':3},{'id':3,'name':'Local News','group_id':3,'parent_id':1},"
            + "{'id':4,'name':'Talk','group_id':2}],'channels':["
            + channel(1, "News One", 3, 1, true) + "," + channel(2, "Sports Live", 3, 2, true) + ","
            + channel(3, "News Two", 3, 3, false).replace("}", ",'image':''}") + "," + channel(4, "News Three", 3, 1, true) + ","
            + channel(5, "News Radio", 2, 4, true) + "," + channel(6, "Talk Time", 2, 4, true) + ","
            + channel(7, "Sports Extra", 3, 2, true) + "]}";

    @Test
    public void groupScreenListsCategoriesAndSearchesItsChannels() throws Exception {
        useData(DATA);
        final CategoriesActivity group = open(R.id.tv_button);
        // Local News, which has a parent, and Talk, which is a Radio category, must not appear.
        assertShows(group, R.id.categories, "News", "Sports");

        group.findViewById(R.id.sv_edit_text).requestFocus();
        ((EditText) group.findViewById(R.id.sv_edit_text)).setText("news");
        // The lower-case query finds all three "News" channels of TV. News Radio is left out
        // because it is in Radio, and the category list is hidden while search results show.
        assertShows(group, R.id.channels, "News One", "News Two", "News Three");
        assertEquals(View.GONE, group.findViewById(R.id.categories).getVisibility());
        // A new query pages again past its first page.
        ((EditText) group.findViewById(R.id.sv_edit_text)).setText("");
        // Five TV channels at two per page need three pages, so this list is complete only if
        // paging starts over for the empty query.
        assertShows(group, R.id.channels, "News One", "Sports Live", "News Two", "News Three", "Sports Extra");
    }

    @Test
    public void categoryScreenListsItsChannelsBelowAnAd() throws Exception {
        useData(DATA);
        final CategoriesActivity group = open(R.id.tv_button);
        // The category row is clicked only once it is present, since the categories arrive
        // asynchronously.
        waitFor(() -> withText(group.findViewById(R.id.categories), "News") != null);
        withText(group.findViewById(R.id.categories), "News").performClick();
        CategoriesActivity category = next(group, CategoriesActivity.class);
        // News Two is in Local News, so a category screen also shows the channels of its
        // subcategories.
        assertShows(category, R.id.channels, "News One", "News Two", "News Three");
        assertEquals("NEWS", texts(category).get(0));
        // The first row of the channel list is the ad banner, and the channel rows follow it.
        assertTrue(((RecyclerView) category.findViewById(R.id.channels)).getChildAt(0) instanceof AerServBanner);
        // Recreated, as on a rotation, the screen lists them again.
        ActivityController<CategoriesActivity> shown = Robolectric.buildActivity(CategoriesActivity.class, category.getIntent()).setup();
        assertShows(shown.recreate().get(), R.id.channels, "News One", "News Two", "News Three");
    }

    @Test
    public void trendingScreenPagesTheTrendingChannels() throws Exception {
        useData(DATA);
        CategoriesActivity trending = open(R.id.trending_button);
        // Six channels from both groups are trending, and at two per page they take three pages,
        // shown in data order.
        assertShows(trending, R.id.channels, "News One", "Sports Live", "News Three", "News Radio", "Talk Time", "Sports Extra");
        assertEquals("TRENDING", texts(trending).get(0));
    }

    private CategoriesActivity open(int button) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The buttons are clicked only once they are visible, which happens after the groups have
        // loaded.
        waitFor(() -> main.findViewById(R.id.buttons).getVisibility() == View.VISIBLE);
        main.findViewById(button).performClick();
        return next(main, CategoriesActivity.class);
    }

    /** Waits until the list shows just these texts, in this order. */
    private void assertShows(final CategoriesActivity activity, final int list, String... texts) throws Exception {
        final List<String> expected = Arrays.asList(texts);
        try {
            // When polling gives up, the same comparison is repeated through assertEquals so that
            // the failure message shows both lists.
            waitFor(() -> expected.equals(texts(activity, activity.findViewById(list))));
        } catch (AssertionError e) {
            assertEquals(expected, texts(activity, activity.findViewById(list)));
        }
    }
}
