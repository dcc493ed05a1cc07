/*
 * Drives the start screens end to end under Robolectric, against the back end that AppTestBase
 * sets up. Each test builds the next activity itself from the intent the previous screen started,
 * taking intents in order through nextStarted. click and findText act on and check only the views
 * that are shown. The tests cover first launch through the tour, a play link passing through
 * sign-in and main to the player, tour paging with rotation, onboarding choices reaching the
 * server, and offline, failed and successful sign-in followed by logout.
 */
package tv.valrafen.showfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.ui.activities.AuthActivity;
import tv.valrafen.showfer.ui.activities.CategoriesActivity;
import tv.valrafen.showfer.ui.activities.CoachActivity;
import tv.valrafen.showfer.ui.activities.MainActivity;
import tv.valrafen.showfer.ui.activities.PlayerActivity;
import tv.valrafen.showfer.ui.activities.SplashActivity;
import tv.valrafen.showfer.ui.fragements.OnboardFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, coach tour, onboarding, sign-in and logout. */
public class AppStartJobsTest extends AppTestBase {

    @Test
    public void splashOpensTheTourFirstThenSignInAndAPlayLinkEndsInItsPlayer() throws Exception {
        // Rotated during the wait, the splash opens the next screen once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().recreate().get();
        // The first-launch flag sends the splash to the tour.
        assertEquals(CoachActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The splash thread finishes the splash right after starting the next screen.
        waitFor(splash::isFinishing);
        // nextStarted has already taken the tour intent, so any further intent here would mean a
        // second start.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the tour marked done, the splash goes to sign-in and passes the play link along.
        preferences.setFirstLaunch(false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("showfer://play/4"));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent next = nextStarted();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        // Skipping sign-in still reaches main, which must start the player for the linked channel.
        click(auth.findViewById(R.id.skip));
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The channel arrives as a serializable extra, and its name is the one test-data.json
        // gives the linked id.
        assertEquals("World News", ((ChannelModel) player.getSerializableExtra("CHANNEL_INTENT")).getName());
    }

    @Test
    public void theTourPagesThroughFivePagesThenOnboards() throws Exception {
        ActivityController<CoachActivity> controller = Robolectric.buildActivity(CoachActivity.class).setup();
        CoachActivity coach = controller.get();
        ViewPager pager = coach.findViewById(R.id.pager);
        // The expected text of each page, in order; each pass checks the page index, its text, and
        // that first launch is still set.
        int[] pages = {R.string.coach_welcome, R.string.coach_live_tv_and_radio, R.string.coach_showfer_direct,
                R.string.coach_my_showfer, R.string.coach_showfer_tv};
        for (int page = 0; page < pages.length; page++) {
            if (page == 1) {
                // Rotated on a page, the tour shows that page again.
                coach = controller.recreate().get();
                pager = coach.findViewById(R.id.pager);
            }
            assertEquals(page, pager.getCurrentItem());
            // FragmentPagerAdapter tags its page fragments as android:switcher:<pager
            // id>:<position>, so this finds the fragment shown at this position.
            Fragment shown = coach.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
            assertNotNull(findText(shown.getView(), coach.getString(pages[page])));
            assertTrue(preferences.isFirstLaunch());
            // Next moves one page on; after the fifth page it leaves the tour for onboarding.
            click(coach.findViewById(R.id.next));
        }
        // Only now does the tour panel hide, onboarding take the content area and the first-launch
        // flag clear.
        assertFalse(coach.findViewById(R.id.coach_panel).isShown());
        assertTrue(coach.getSupportFragmentManager().findFragmentById(R.id.content) instanceof OnboardFragment);
        assertNotNull(findText(coach, coach.getString(R.string.done)));
        assertFalse(preferences.isFirstLaunch());
        // Rotated during onboarding, it shows the choices once.
        coach = controller.recreate().get();
        // Runs the work the recreated activity posted before the children are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A single child shows the choices were added once and not again after recreation.
        assertEquals(1, ((ViewGroup) coach.findViewById(R.id.content_language_settings)).getChildCount());
    }

    @Test
    public void onboardingStoresTheChosenListsAndSendsThemOnDone() throws Exception {
        // Empties the user's lists in the served data, so the signed-in account must go through
        // onboarding.
        serveTestData("\"languages\": [1], \"countries\": [1]", "\"languages\": [], \"countries\": []");
        addAccount("com.google");
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class).setup();
        click(auth.get().findViewById(R.id.login_google));
        // Sign-in completes asynchronously; the done button appears once onboarding is shown.
        waitFor(() -> findText(auth.get(), auth.get().getString(R.string.done)) != null);

        choose(auth, R.string.languages, "Norwegian");
        choose(auth, R.string.locations, "Spain");
        click(findText(auth.get(), auth.get().getString(R.string.done)));

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(auth.get().isFinishing());
        // The choices are sent as ids (2 for Norwegian and 3 for Spain in the test data) and
        // arrive asynchronously, hence the wait.
        waitFor(() -> server.languages(ACCOUNT).equals(Collections.singletonList(2L))
                && server.countries(ACCOUNT).equals(Collections.singletonList(3L)));
    }

    /** Opens the chooser from the list's header, picks the item there and comes back. */
    private void choose(ActivityController<AuthActivity> auth, int list, final String item) throws Exception {
        // The list's header text opens the chooser for that list.
        click(findText(auth.get(), auth.get().getString(list)));
        // Pausing first follows the order Android uses when one activity starts another on top of
        // it.
        auth.pause();
        final ActivityController<CategoriesActivity> chooser =
                Robolectric.buildActivity(CategoriesActivity.class, nextStarted()).setup();
        waitFor(() -> findText(chooser.get(), item) != null);
        // Clicks the row, which is the parent of the matched text view.
        click((View) findText(chooser.get(), item).getParent());
        chooser.pause();
        // The chooser is paused before auth resumes and destroyed afterwards, as when the user
        // goes back; auth must then show the chosen item.
        auth.resume();
        chooser.stop().destroy();
        waitFor(() -> findText(auth.get(), item) != null);
    }

    @Test
    public void signInShowsTheUserAndLogoutClearsIt() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Offline, a sign-in shows the no-connection screen; reconnecting brings the sign-in back.
        ConnectivityManager connectivity = (ConnectivityManager) auth.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(auth.findViewById(R.id.login_facebook));
        // The hidden login button means the no-connection screen has replaced the sign-in options.
        assertFalse(auth.findViewById(R.id.login_facebook).isShown());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(auth.findViewById(R.id.reconnect));
        assertTrue(auth.findViewById(R.id.login_facebook).isShown() && auth.findViewById(R.id.reconnect) == null);

        click(auth.findViewById(R.id.login_facebook));
        // No device account of the Facebook type exists yet, so sign-in fails and a toast reports
        // it.
        waitFor(() -> auth.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));

        addAccount("com.facebook.auth.login");
        click(auth.findViewById(R.id.login_facebook));
        // With the account added, sign-in succeeds, and the user's languages and countries from
        // the back end are stored, as checked below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        assertEquals("English", preferences.getUserLanguages().get(0).getName());
        assertEquals("Norway", preferences.getUserCountries().get(0).getName());
        click(main.findViewById(R.id.tab_settings));
        waitFor(() -> findText(main, ACCOUNT) != null);
        assertNotNull(findText(main, main.getString(R.string.via_facebook)));

        // Logout must return the settings tab to the sign-in option and clear the stored login
        // flag and account.
        click(main.findViewById(R.id.logout));
        waitFor(() -> findText(main, main.getString(R.string.sign_in_google)) != null);
        assertNull(findText(main, ACCOUNT));
        assertFalse(preferences.isLoginIn());
        assertNull(preferences.getAccount());
    }

    private Intent nextStarted() throws Exception {
        // peek leaves the intent queued and only get consumes it, so each call returns the next
        // started intent in order.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private void click(View view) {
        view.performClick();
        // Drains the main looper so that work the click posted has run before the test checks
        // anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView with this text, or null. */
    private static TextView findText(View view, String text) {
        // Searches depth-first in child order and returns the first match on the whole text. Views
        // under a hidden parent never match, because isShown also checks the ancestors.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
