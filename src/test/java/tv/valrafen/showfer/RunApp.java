/*
 * Runs the real app start-up under Robolectric against a chosen back end. It starts SplashActivity
 * and follows each activity that the current one starts, up to four screens. For each screen it
 * prints the visible texts and saves a 480 by 800 picture. The main looper is run for fixed
 * stretches of time so that network callbacks can arrive before each screen is captured.
 */
package tv.valrafen.showfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.ui.activities.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric: ShowferApp, then SplashActivity and each screen it
 * opens, against the back end at -Dbackend=URL (default http://127.0.0.1:8080). Prints the texts of
 * each screen and saves a picture of it in target/screens. Run: mvn test -Dtest=RunApp -Dbackend=URL
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The back end URL comes from the backend system property and falls back to port 8080 on
        // localhost.
        String url = System.getProperty("backend", "http://127.0.0.1:8080");
        // Both URLs must point at the back end before the splash screen starts, because they are
        // set through the app's own preferences.
        ShowferPreferences preferences = new ShowferPreferences((ShowferApp) RuntimeEnvironment.getApplication());
        preferences.setBaseUrl(url);
        preferences.setYoutubeApiUrl(url);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The walk stops after four screens, or earlier once a screen starts no further activity.
        for (int screen = 0; activity != null && screen < 4; screen++) {
            settle(3000);
            show(activity, screen);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // If no activity has been started after 3 seconds, it waits 6 seconds more, once,
            // before giving up.
            if (next == null) {
                settle(6000);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The next activity is built from the class named in the recorded intent and is given
            // that same intent, as a device would.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * This runs the main looper over and over until the time is up, sleeping 50 ms between passes
     * so background threads can post their results.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // The layout is fixed at 480 by 800, the same size the shared test helpers use.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by screen number and class, for example 0-SplashActivity.png, so
        // pictures from one run sort in order.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
