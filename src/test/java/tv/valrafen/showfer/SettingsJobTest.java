/*
 * Covers the settings tab for a signed-in user and for a guest. For the signed-in user, the
 * profile is written straight into the preferences, and the test checks the shown choices and the
 * privacy link and share intents. It then sends a rating through the rate dialog and checks the
 * report the server received. A guest sees the sign-in buttons, and tapping Rate gives only a
 * toast.
 */
package tv.valrafen.showfer;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings section. */
public class SettingsJobTest extends ScreenTestSupport {

    @Test
    public void settingsShowTheUserAndChoicesAndRateAndShare() throws Exception {
        signIn();
        // The name and chosen lists are set in the preferences directly, because the screen shows
        // whatever the preferences hold.
        preferences.setUserName("Viewer");
        preferences.setUserLanguages(new Gson().<List<LanguageModel>>fromJson("[{\"id\": 1, \"name\": \"English\"}]",
                new TypeToken<List<LanguageModel>>() {}.getType()));
        preferences.setUserCountries(new Gson().<List<CountryModel>>fromJson("[{\"id\": 2, \"name\": \"United Kingdom\"}]",
                new TypeToken<List<CountryModel>>() {}.getType()));
        MainActivity main = openSettings();
        waitFor(() -> texts(main).contains("Viewer"));
        String shown = String.join(",", texts(main));
        // The joined text checks order as well: each heading is immediately followed by its one
        // choice.
        assertTrue(shown, shown.contains("Countries,United Kingdom,Languages,English"));
        assertTrue(shown, shown.contains("Privacy policy"));

        click(main.findViewById(R.id.privacy_title_label));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://app.example/privacypolicy", privacy.getDataString());

        click(main.findViewById(R.id.share_app));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));

        click(main.findViewById(R.id.rate_app));
        // Idling lets the dialog fragment's transaction commit, so the fragment can be found by
        // its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Dialog");
        ((RatingBar) rate.getDialog().findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rate.getDialog().findViewById(R.id.comment)).setText("Clear picture");
        click(rate.getDialog().findViewById(R.id.send));
        // The server records one report per send, and this waits for it to arrive.
        waitFor(() -> server.reports(ACCOUNT).size() == 1);
        BackendServer.Report report = server.reports(ACCOUNT).get(0);
        assertEquals("Clear picture", report.comment);
        assertEquals(4, report.rating);
        // The rating is also kept in the preferences.
        assertEquals(4, preferences.getUserRating());
    }

    @Test
    public void guestSeesSignInAndCannotRate() throws Exception {
        // With no signIn the user is a guest.
        MainActivity main = openSettings();
        waitFor(() -> texts(main).containsAll(Arrays.asList("Sign in with Facebook", "Sign in with Google")));
        click(main.findViewById(R.id.rate_app));
        assertEquals("You are not logged in", ShadowToast.getTextOfLatestToast());
        // No dialog opened, so its Send button is not among the texts.
        assertFalse(texts(main).contains("Send"));
    }

    private MainActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_settings));
        return main;
    }
}
