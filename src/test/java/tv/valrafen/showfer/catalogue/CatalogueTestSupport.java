/*
 * Gives the catalogue tests three tools: swapping the back end's data, reading the visible texts
 * of a laid-out screen, and starting the next activity with its Rx work held back until setup is
 * done. useData restarts the shared server and points the preferences at its new address, so it
 * has to run before any screen reads the base URL. texts and withText walk the view tree depth
 * first and skip hidden subtrees. next first checks the intent that was started, then builds the
 * activity from it.
 */
package tv.valrafen.showfer.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.BackendServer;
import rx.plugins.RxJavaHooks;
import tv.valrafen.showfer.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the catalogue tests: own back-end data, the texts a screen shows, the next screen. */
abstract class CatalogueTestSupport extends AppTestBase {

    /** Serves this data (single quotes for double) instead of test-data.json; call before any screen. */
    protected void useData(String json) throws Exception {
        // The old server is stopped first. The new one asks for port 0, so it gets whatever port
        // is free, and the base URL must then be set again to match it.
        server.stop();
        // Turning single quotes into double quotes lets test data be written in Java strings
        // without escapes, but a name that contains an apostrophe would break the JSON.
        server = BackendServer.start(0, new StringReader(json.replace('\'', '"')));
        preferences.setBaseUrl(server.baseUrl());
    }

    /** A channel of the given group, category, trending or not, named name. */
    protected static String channel(int id, String name, int group, int category, boolean trending) {
        return "{'id':" + id + ",'name':'" + name + "','group_id':" + group + ",'category_id':" + category
                + ",'content_type_id':1,'url':'files/s" + id + ".mp3','is_trending':" + trending + "}";
    }

    /** Lays the screen out on a tall display, so every row of a list is shown. */
    protected static List<String> texts(Activity activity) {
        return texts(activity, activity.getWindow().getDecorView());
    }

    /** The texts shown inside part of the activity's screen. */
    protected static List<String> texts(Activity activity, View part) {
        View root = activity.getWindow().getDecorView();
        // Measuring at 480 by 8000 pixels before collecting makes a RecyclerView bind rows that a
        // phone-sized screen would leave unbound, so long lists are read whole.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        collect(part, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is GONE or INVISIBLE cuts off its whole subtree. Empty texts are skipped so
        // that blank labels never appear in the expected lists.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The shown view whose text is text, or null. */
    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // The first match in depth-first order wins, so when two visible views share a text, the
        // one earlier in the tree is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Starts the activity the given one asked for. Its requests are answered once it is shown, as on
     * a device; Robolectric would otherwise deliver a fast answer between onResume and the window's
     * attachment, which a device's first traversal holds back.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity can be claimed only once, and a later call sees the next start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        // The hook wraps every scheduled Rx action so that it first waits on this latch. The latch
        // opens only after setup() has returned, so no answer is delivered before the activity is
        // resumed and attached.
        final CountDownLatch shown = new CountDownLatch(1);
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            action.call();
        });
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            // reset comes before countDown, so actions scheduled from now on are no longer
            // wrapped; countDown then releases those already waiting. Because this runs in
            // finally, a failing setup still frees any blocked scheduler thread.
            RxJavaHooks.reset();
            shown.countDown();
        }
    }
}
