/*
 * Runs the home screen on the default test data. It waits for the four group icons to load through
 * Glide, then opens each group button and uses assertGroupShows to check the group screen's title
 * and categories. Next it takes the network away and checks that a group click starts nothing and
 * shows a reconnect view instead. Finally it checks that reconnect brings the buttons back only
 * once the network is restored.
 */
package tv.valrafen.showfer.catalogue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.ui.activities.CategoriesActivity;
import tv.valrafen.showfer.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The groups home loads the group icons, its buttons open their groups, offline shows reconnect. */
public class GroupsJobTest extends CatalogueTestSupport {

    @Test
    public void groupButtonsOpenTheirGroupsAndOfflineShowsReconnect() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.buttons).getVisibility() == View.VISIBLE);
        for (int icon : new int[]{R.id.tv_icon, R.id.radio_icon, R.id.direct_icon, R.id.trending_tv_icon}) {
            final ImageView view = (ImageView) main.findViewById(icon);
            // An icon counts as loaded once Glide has set a GlideDrawable on it.
            waitFor(() -> view.getDrawable() instanceof GlideDrawable);
        }

        assertGroupShows(main, R.id.tv_button, "LIVE TV", "News", "Sports");
        assertGroupShows(main, R.id.radio_button, "LIVE RADIO", "Music", "Talk");
        assertGroupShows(main, R.id.showfer_direct_button, "SHOWFER DIRECT", "Music Videos", "Live Shows");
        assertGroupShows(main, R.id.trending_button, "TRENDING", "Rock Radio", "World News", "Music Video Mix");

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved here so it can be put back later. With no active network
        // set, the app sees no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.tv_button).performClick();
        waitFor(() -> main.findViewById(R.id.reconnect) != null);
        // While offline, the click starts no activity, and the buttons are replaced by the
        // reconnect view, so looking them up gives null.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(main.findViewById(R.id.buttons));

        main.findViewById(R.id.reconnect).performClick();
        // Reconnecting while still offline must keep the reconnect view. The always-true wait lets
        // the work of that click run before the check.
        waitFor(() -> true);
        assertNull(main.findViewById(R.id.buttons));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.findViewById(R.id.reconnect).performClick();
        waitFor(() -> main.findViewById(R.id.reconnect) == null);
        waitFor(() -> main.findViewById(R.id.buttons).getVisibility() == View.VISIBLE);
    }

    private void assertGroupShows(MainActivity main, int button, String title, String... shown) throws Exception {
        main.findViewById(button).performClick();
        final CategoriesActivity group = next(main, CategoriesActivity.class);
        final List<String> expected = Arrays.asList(shown);
        // containsAll is used rather than equality because the screen shows the title and other
        // texts besides the expected ones.
        waitFor(() -> texts(group).containsAll(expected));
        List<String> texts = texts(group);
        assertEquals(title, texts.get(0));
        // The first text must be the title. Jazz and Jazz Nights, which the message names as a
        // subcategory and another channel, must not be shown.
        assertFalse("subcategory or other channel shown: " + texts, texts.contains("Jazz") || texts.contains("Jazz Nights"));
        // Finishing the group screen returns to main, so the next button click starts from the
        // home screen again.
        group.finish();
    }
}
