/*
 * Checks that playing a channel records it in the server's history and that the history tab shows
 * one pager page per group. Each page's list loads the back end's pages of ten as it scrolls, and
 * it starts again from the first page after the activity comes back to the foreground. The test
 * seeds the history through openLink and DataLoader. It then walks the Live TV and Live radio
 * pages, using a private helper to reach each page's RecyclerView, and finally stars the radio
 * channel.
 */
package tv.valrafen.showfer;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Playing a channel adds it to the history, which pages per group in the history section. */
public class HistoryJobTest extends ScreenTestSupport {

    @Test
    public void historyIsPagedPerGroupAndPlayingAddsToIt() throws Exception {
        signIn();
        // Opening channel 1's play link is what adds it to the history.
        openLink(1);
        waitFor(() -> server.history(ACCOUNT).equals(Arrays.asList(1L)));
        // Twelve TV entries: more than the back end's page of ten.
        DataLoader loader = new DataLoader(app);
        // Channel 4 is added six times and channel 5 six times, so the Live TV group gets twelve
        // entries.
        for (int i = 0; i < 12; i++) loader.addHistory(i < 6 ? 4 : 5);
        // The 1 played channel plus the 12 added entries makes 13.
        waitFor(() -> server.history(ACCOUNT).size() == 13);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab_history));
        waitFor(() -> main.findViewById(R.id.pager) != null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertTrue(texts(main).containsAll(Arrays.asList("Live TV", "Live radio", "Showfer Direct")));

        // Live TV: the first page of ten (the rest comes at once when all ten fit on the screen);
        // scrolling to its end loads the rest.
        RecyclerView tv = list(pager, 0);
        // The check is ">= 10" because when the first ten rows fit on the screen, the rest may
        // load straight away.
        waitFor(() -> tv.getAdapter() != null && tv.getAdapter().getItemCount() >= 10);
        // Laying out first lets the RecyclerView attach rows, so the scroll below can move.
        texts(main);
        // A scroll far past the content reaches the end, which asks for the second page: 10 + 2 =
        // 12.
        tv.scrollBy(0, 100000);
        waitFor(() -> tv.getAdapter().getItemCount() == 12);
        // Back from a player, the list starts again at its first page and pages on.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> tv.getAdapter().getItemCount() >= 10);
        texts(main);
        tv.scrollBy(0, 100000);
        waitFor(() -> tv.getAdapter().getItemCount() == 12);
        // Its last row keeps one bottom offset.
        tv.scrollToPosition(11);
        texts(main);
        // The offset must be exactly 100 after the reload; more would mean the decoration had been
        // added twice.
        assertEquals(100, tv.getLayoutManager().getBottomDecorationHeight(tv.findViewHolderForAdapterPosition(11).itemView));

        // Live radio holds the channel played; its star adds it to the favorites.
        pager.setCurrentItem(1);
        RecyclerView radio = list(pager, 1);
        // Only channel 1 was played as radio, so the page holds exactly one row.
        waitFor(() -> radio.getAdapter() != null && radio.getAdapter().getItemCount() == 1);
        texts(main);
        assertEquals(Collections.singletonList("Rock Radio"), texts(radio));
        click(radio.getChildAt(0).findViewById(R.id.channel_favorite));
        waitFor(() -> server.favorites(ACCOUNT).equals(Arrays.asList(1L)));
        waitFor(() -> {
            texts(main);
            // The icon turns yellow only after the server has stored the favorite, so this polls
            // with a fresh layout each time.
            return iconOf(radio.getChildAt(0).findViewById(R.id.channel_favorite)) == R.drawable.add_fav_yellow_icon;
        });
    }

    /** The list of the pager's tab at position. */
    private static RecyclerView list(ViewPager pager, int position) {
        // instantiateItem returns the fragment for that page, and the list lives in its view under
        // R.id.channels.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return (RecyclerView) tab.getView().findViewById(R.id.channels);
    }
}
