/*
 * Exercises DataLoader's session renewal against the test back end. signIn serves the test data
 * with a chosen token lifetime, registers the test on the loader's bus so it can record LoginEvent
 * types and UpdateCompletedEvent statuses, logs in and waits until the login is done. Each test
 * then makes the stored token look expired by backdating its time. It checks the outcome through
 * the favorites the server stored, the preferences and the recorded events.
 */
package tv.valrafen.showfer.network;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tv.valrafen.showfer.AppTestBase;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.events.LoginEvent;
import tv.valrafen.showfer.events.UpdateCompletedEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * An expired session is renewed before an authenticated call: by the token refresh, else by a
 * login with the stored account; when that fails too, the user is logged out.
 */
public class DataLoaderTokenTest extends AppTestBase {

    private DataLoader loader;
    private final List<LoginEvent.Type> logins = new ArrayList<>();
    private final List<UpdateCompletedEvent.Status> updates = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins.add(event.getType());
    }

    @Subscribe
    public void onUpdate(UpdateCompletedEvent event) {
        updates.add(event.getStatus());
    }

    private void signIn(int tokenTtlSeconds) throws Exception {
        // The served data's token lifetime of 3600 seconds is replaced by tokenTtlSeconds, which
        // sets when the server starts rejecting a token.
        serveTestData("\"token_ttl_seconds\": 3600", "\"token_ttl_seconds\": " + tokenTtlSeconds);
        loader = new DataLoader(app);
        loader.bus.register(this);
        loader.login(ACCOUNT, preferences.getUserPassword(), null);
        // The account is stored after the login is asked for. The fallback login tested below
        // relies on this stored account.
        preferences.setAccount(ACCOUNT);
        waitFor(() -> preferences.isLoginIn());
    }

    private static ChannelModel channel(long id) {
        ChannelModel channel = new ChannelModel();
        channel.setId(id);
        return channel;
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallGoesThrough() throws Exception {
        signIn(2);
        String oldToken = preferences.getApiToken();
        // Sleeping past the two-second lifetime makes the server reject the old token as expired.
        // Backdating the token time makes the app treat it as expired too, so addFavorites has to
        // refresh before it can go through.
        Thread.sleep(2100);
        preferences.setTokenTime(System.currentTimeMillis() - 1);

        loader.addFavorites(channel(4));

        waitFor(() -> server.favorites(ACCOUNT).contains(4L));
        // The server returns the new token as "Bearer <token>" in a header, but the stored value
        // must be the bare token, with a time in the future.
        assertNotEquals(oldToken, preferences.getApiToken());
        assertFalse(preferences.getApiToken().startsWith("Bearer"));
        assertTrue(preferences.getTokenTime() > System.currentTimeMillis());
    }

    @Test
    public void aFailedRefreshFallsBackToLoginAndAFailedLoginLogsOut() throws Exception {
        signIn(3600);
        // An unknown token makes the refresh fail with 401, so channel 5 can only be stored after
        // the fallback login with the stored account.
        preferences.setApiToken("unknown-token");
        preferences.setTokenTime(System.currentTimeMillis() - 1);
        loader.addFavorites(channel(5));
        waitFor(() -> server.favorites(ACCOUNT).contains(5L));
        assertTrue(preferences.isLoginIn());

        logins.clear();
        // This account does not exist on the server, so after the refresh fails, the fallback
        // login fails as well.
        preferences.setAccount("nobody@example.com");
        preferences.setApiToken("unknown-token");
        preferences.setTokenTime(System.currentTimeMillis() - 1);
        loader.addFavorites(channel(6));
        waitFor(() -> !logins.isEmpty());
        assertEquals(Collections.singletonList(LoginEvent.Type.FALIDED), logins);
        // The error keeps the back end's answer.
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("LOGIN");
        // The last LOGIN log entry must carry the server's 401 status.
        assertTrue(String.valueOf(log.get(log.size() - 1).msg).contains("401"));
        assertFalse(preferences.isLoginIn());
        // Only channel 5 was stored, because the call for channel 6 never got through.
        assertEquals(Collections.singletonList(5L), server.favorites(ACCOUNT));
    }

    @Test
    public void failedLanguageAndCountryLoadsSayTheyFailed() throws Exception {
        signIn(3600);
        // With the server stopped, both loads fail to connect, and each must post its own FAILED
        // update.
        server.stop();
        loader.getLanguages();
        loader.getAllCountries();
        waitFor(() -> updates.size() == 2);
        assertEquals(Arrays.asList(UpdateCompletedEvent.Status.FAILED, UpdateCompletedEvent.Status.FAILED), updates);
    }
}
