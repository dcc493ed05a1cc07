/*
 * Base of the app tests. Before each test it starts BackendServer on test-data.json and points the
 * app's preferences at it; after each test it drains the main looper and stops the server.
 * Subclasses get the server, the app and preferences, plus helpers to serve changed data, add
 * device accounts and poll until an asynchronous result arrives.
 */
package tv.valrafen.showfer;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccountManager;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the back-end stand-in in-process on the test's data (test-data.json) and points the app
 * at it, as a tester would with the two URL settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Name of the device account that addAccount adds and that tests expect the settings screen to
     * show.
     */
    protected static final String ACCOUNT = "viewer@example.com";

    protected BackendServer server;
    protected ShowferApp app;
    protected ShowferPreferences preferences;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl then reports the one it chose.
        server = BackendServer.start(0, new InputStreamReader(
                getClass().getResourceAsStream("/test-data.json"), "UTF-8"));
        app = (ShowferApp) RuntimeEnvironment.getApplication();
        // A separate preferences object on the test application, used to set up and inspect stored
        // values.
        preferences = new ShowferPreferences(app);
        preferences.setBaseUrl(server.baseUrl());
        preferences.setYoutubeApiUrl(server.baseUrl());
    }

    @After
    public void stopBackend() {
        // Runs what the test left posted, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Serves test-data.json with from replaced by to; call before any screen. */
    protected void serveTestData(String from, String to) throws Exception {
        // The \\A delimiter makes the whole resource a single token, so next returns the entire
        // file.
        String data = new Scanner(getClass().getResourceAsStream("/test-data.json"), "UTF-8").useDelimiter("\\A").next();
        server.stop();
        server = BackendServer.start(0, new StringReader(data.replace(from, to)));
        preferences.setBaseUrl(server.baseUrl());
    }

    /** Adds the device account that the sign-in stand-ins sign in with. */
    protected void addAccount(String type) {
        ShadowAccountManager accounts = shadowOf(AccountManager.get(app));
        accounts.addAccount(new Account(ACCOUNT, type));
    }

    /** Runs the main looper until the condition holds, as the app's Rx chains answer there. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 seconds at 20 ms steps, draining the main looper before each check,
        // so roughly 500 rounds at most.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
