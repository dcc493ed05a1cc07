/*
 * Holds the steps that the screen tests share: signing in through DataLoader, opening a play link
 * the way SplashActivity passes one on, clicking after posted work has run, and collecting the
 * visible texts after a layout at phone size. openLink keeps the last player's controller in a
 * field, so each new call closes the previous player first.
 */
package tv.valrafen.showfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.ui.activities.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** What the favorites, history, play, settings and choice tests share: sign-in, clicks, what is shown. */
abstract class ScreenTestSupport extends AppTestBase {

    /** Signs the back end's user in through the app's DataLoader. */
    void signIn() throws Exception {
        // The password comes from the app's preferences.
        new DataLoader(app).login(ACCOUNT, preferences.getUserPassword(), null);
        // Login finishes on a callback, so this polls until the preferences record it.
        waitFor(() -> preferences.isLoginIn());
    }

    /**
     * The controller of the last player opened; openLink destroys it before it opens the next one,
     * so only one player is ever left running.
     */
    private ActivityController<? extends Activity> shownPlayer;

    /**
     * Opens MainActivity with a "play" link, as SplashActivity hands one on, and the player it
     * starts; the screens left behind are stopped, the earlier player closed, as on a device.
     */
    Activity openLink(long channelId) throws Exception {
        if (shownPlayer != null) shownPlayer.pause().stop().destroy();
        Intent link = new Intent(app, MainActivity.class)
                .putExtra(MainActivity.TYPE_EXTRA, "play").putExtra(MainActivity.ID_EXTRA, channelId);
        // setup runs MainActivity through create, start and resume, and that is when it reads the
        // play link.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda store the started intent where the method can read
        // it afterwards.
        waitFor(() -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        // MainActivity is paused and stopped, as it is when the player covers it on a device.
        main.pause().stop();
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        shownPlayer = Robolectric.buildActivity(type, next[0]).setup();
        return shownPlayer.get();
    }

    /** A click after the posted work ran, as ButterKnife's click guard needs. */
    static void click(View view) {
        // Idling the main looper first runs any posted work, so the click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static int iconOf(View image) {
        // Gives the resource id that the ImageView's drawable was created from, so a test can tell
        // the yellow star from the grey one.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the visible text views, after laying the screen out at phone size. */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 480 by 800 layout makes RecyclerViews bind the rows that fit, and the texts can
        // then be read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return texts(root);
    }

    /** The texts of the visible text views in view, as last laid out. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view and its children are skipped, and a TextView counts only when its text is
        // not empty.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
