/*
 * Checks ShowferPreferences directly, with no screen involved. The test round-trips the chosen
 * language and country lists and checks the onboarding rule they drive: onboarding is needed only
 * while both lists are empty. It also checks that performLogout clears the token, account, login
 * flag, profile and lists but keeps the login type, the first-launch flag and the base URL. Model
 * objects are built through Gson from JSON, as the app receives them.
 */
package tv.valrafen.showfer;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user's chosen lists, the onboarding rule built on them, and what logout clears. */
public class ShowferPreferencesTest extends AppTestBase {

    @Test
    public void chosenListsRoundTripAndEmptyListsMeanOnboarding() {
        // Fresh preferences hold no choices, so onboarding is needed.
        assertTrue(preferences.isNeedOnboardConfigure());
        preferences.setUserLanguages(Arrays.asList(language(2, "Norwegian"), language(3, "Spanish")));
        List<LanguageModel> languages = preferences.getUserLanguages();
        // The expected items carry different names yet must still equal the stored ones, so this
        // checks ids and order; the next line checks that a name survived.
        assertEquals(Arrays.asList(language(2, "other"), language(3, "other")), languages);
        assertEquals("Spanish", languages.get(1).getName());
        // One non-empty list is enough to skip onboarding.
        assertFalse(preferences.isNeedOnboardConfigure());

        preferences.setUserLanguages(new ArrayList<>());
        preferences.setUserCountries(Arrays.asList(country(4, "Canada")));
        assertTrue(preferences.getUserLanguages().isEmpty());
        assertEquals("Canada", preferences.getUserCountries().get(0).getName());
        // An empty language list is fine while countries hold an entry.
        assertFalse(preferences.isNeedOnboardConfigure());

        preferences.setUserCountries(new ArrayList<>());
        assertTrue(preferences.getUserCountries().isEmpty());
        // With both lists empty, onboarding is needed again.
        assertTrue(preferences.isNeedOnboardConfigure());
    }

    @Test
    public void logoutClearsTheSessionAndProfileButKeepsTheAppSettings() {
        preferences.setApiToken("Bearer abc");
        // The "Bearer " prefix is stripped when the token is read back.
        assertEquals("abc", preferences.getApiToken());
        preferences.setAccount(ACCOUNT);
        preferences.setLoginIn(true);
        preferences.setUserName("Viewer");
        preferences.setUserPhoto("http://example.com/p.png");
        preferences.setUserLanguages(Arrays.asList(language(1, "English")));
        preferences.setUserCountries(Arrays.asList(country(1, "Norway")));
        preferences.setLoginType(ShowferPreferences.LoginType.GooglePlusType);
        preferences.setFirstLaunch(false);

        preferences.performLogout();

        String token = preferences.getApiToken();
        // Either null or empty counts as cleared.
        assertTrue(token == null || token.isEmpty());
        assertNull(preferences.getAccount());
        assertFalse(preferences.isLoginIn());
        assertEquals("", preferences.getUserName());
        assertEquals("", preferences.getUserPhoto());
        // The chosen lists are cleared too, so onboarding is needed again.
        assertTrue(preferences.isNeedOnboardConfigure());
        // The login type, the first-launch flag and the base URL all survive the logout.
        assertEquals(ShowferPreferences.LoginType.GooglePlusType, preferences.getLoginType());
        assertFalse(preferences.isFirstLaunch());
        assertEquals(server.baseUrl(), preferences.getBaseUrl());
    }

    private static LanguageModel language(long id, String name) {
        // The name is placed into the JSON as it is, so it must not contain a quote.
        return new Gson().fromJson("{\"id\": " + id + ", \"name\": \"" + name + "\"}", LanguageModel.class);
    }

    private static CountryModel country(long id, String name) {
        return new Gson().fromJson("{\"id\": " + id + ", \"name\": \"" + name + "\"}", CountryModel.class);
    }
}
