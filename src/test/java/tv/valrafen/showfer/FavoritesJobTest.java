/*
 * Drives the favorites tab of MainActivity against the test back end and checks each change on
 * both the screen and the server's stored list. A signed-in user gets three favorites through
 * DataLoader. The test then checks their order, drags one row to a new place, swipes one away and
 * unstars one. The other tests cover a reload that fails after the server stops and a guest who
 * sees only the tip. All of them lean on the shared helpers signIn, click, texts and waitFor, and
 * on the server and ACCOUNT that the base class sets up.
 */
package tv.valrafen.showfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.ui.activities.MainActivity;
import tv.valrafen.showfer.ui.adapters.DraggableChannelsAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The favorites section lists, reorders and deletes the user's favorites. */
public class FavoritesJobTest extends ScreenTestSupport {

    @Test
    public void favoritesAreListedReorderedAndDeleted() throws Exception {
        signIn();
        DataLoader loader = new DataLoader(app);
        for (long id : new long[]{1, 4, 6}) {
            // The count is read before each add, so each wait is for exactly one more entry;
            // adding one at a time keeps the server order at 1, 4, 6.
            int count = server.favorites(ACCOUNT).size();
            loader.addFavorites(channel(id));
            waitFor(() -> server.favorites(ACCOUNT).size() == count + 1);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_favorites));
        // The list exists only once the tab's fragment has attached its view, so this polls
        // instead of reading it at once.
        waitFor(() -> main.findViewById(R.id.tv_list) != null && main.findViewById(R.id.tv_list).isShown());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.tv_list);
        String names = String.join(",", texts(main));
        // The names are joined with commas, so this checks that the three channels appear next to
        // each other in the order they were added (1, 4, 6).
        assertTrue(names, names.contains("Rock Radio,World News,Morning News Show"));

        // Edit mode shows each row's drag handle.
        View edit = main.findViewById(R.id.edit_mode);
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(edit);
        // Laying out makes the RecyclerView bind its rows, so getChildAt(0) below is not null.
        texts(main);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.drag_handle).getVisibility());

        // The drag-drop manager reports a drop of the first row at the last place.
        DraggableChannelsAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), DraggableChannelsAdapter.class);
        // Moving position 0 to position 2 turns [1, 4, 6] into [4, 6, 1], the order the server
        // must end up storing.
        adapter.onMoveItem(0, 2);
        waitFor(() -> server.favorites(ACCOUNT).equals(Arrays.asList(4L, 6L, 1L)));

        // The swipe manager reports the first row swiped away.
        adapter.onSwipeItem((DraggableChannelsAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0), 0,
                SwipeableItemConstants.RESULT_SWIPED_LEFT).performAction();
        // Swiping position 0 of [4, 6, 1] removes channel 4 and leaves [6, 1].
        waitFor(() -> server.favorites(ACCOUNT).equals(Arrays.asList(6L, 1L)));

        // The star of the last row deletes that favorite too, and the row goes.
        texts(main);
        // Position 1 is channel 1, so its star removes it and leaves only [6].
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.channel_favorite));
        waitFor(() -> server.favorites(ACCOUNT).equals(Arrays.asList(6L)));
        // Morning News Show is channel 6 and stays; World News was channel 4, which the swipe
        // removed.
        waitFor(() -> !texts(main).contains("Rock Radio"));
        assertTrue(texts(main).contains("Morning News Show"));
        assertFalse(texts(main).contains("World News"));
    }

    @Test
    public void aFailedLoadEndsTheSpinner() throws Exception {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab_favorites));
        waitFor(() -> texts(main).contains(main.getString(R.string.favorites_tip)));
        // Back from a player with the back end gone.
        server.stop();
        // This pause-to-resume round trip is what returning from a player does; it makes the tab
        // reload against the stopped server.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "Load failed".equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar belongs to the fragment in R.id.content, so it is looked up there and
        // not on the activity.
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        assertEquals(View.GONE, home.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void guestSeesTheTipAndNoEditButton() throws Exception {
        // There is no signIn here, so the app runs as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_favorites));
        waitFor(() -> texts(main).contains(main.getString(R.string.favorites_tip)));
        assertEquals(View.GONE, main.findViewById(R.id.edit_mode).getVisibility());
    }

    /**
     * Only the id is set; every other field keeps its default.
     */
    private static ChannelModel channel(long id) {
        ChannelModel channel = new ChannelModel();
        channel.setId(id);
        return channel;
    }
}
