/*
 * Wraps the two sign-in providers and turns a successful one into a back-end login. The
 * constructor registers the Facebook callback and builds the Google client. The owner must then
 * forward its activity results through handleActivityResult so the Facebook callback fires, and
 * call onDestroy when it goes away. Both paths end either in login or in fail.
 */
package tv.valrafen.showfer.helpers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.squareup.otto.Bus;

import java.util.Arrays;
import java.util.List;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.events.LoginEvent;
import tv.valrafen.showfer.network.DataLoader;

/**
 * Signs the user in with Facebook or Google, then logs in to the back end with that account
 * through DataLoader.login, which posts the LoginEvent. A failed provider sign-in posts a FALIDED
 * LoginEvent itself. Bus, loader and preferences must be set before a sign-in starts.
 */
public class AuthModule {

    private static final String TAG = "AuthModule";

    /**
     * Scopes requested from Facebook; afterwards only the access token's user id is used.
     */
    private static final List<String> FACEBOOK_PERMISSIONS = Arrays.asList("public_profile", "email");

    private final CallbackManager callbackManager;

    private final GoogleSignInClient googleSignInClient;

    /**
     * Bus, loader and preferences are null until their setters run, so a provider result arriving
     * before injection would fail on first use.
     */
    private Bus bus;

    private DataLoader loader;

    private ShowferPreferences preferences;

    /** Set by onDestroy; sign-in results arriving later are dropped. */
    private boolean destroyed;

    public AuthModule(Activity activity) {
        callbackManager = CallbackManager.Factory.create();
        // Registered on the process-wide LoginManager singleton, which is why onDestroy has to
        // unregister it again.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook user id serves as both account and user name; no email is read for
                // Facebook.
                String userId = loginResult.getAccessToken().getUserId();
                login(userId, userId, ShowferPreferences.LoginType.FacebookType);
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook dialog is reported like any other failed sign-in, as
                // FALIDED.
                fail("Facebook sign-in cancelled");
            }
        });
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, options);
    }

    public void setBus(Bus bus) {
        this.bus = bus;
    }

    public void setLoader(DataLoader loader) {
        this.loader = loader;
    }

    public void setPreferences(ShowferPreferences preferences) {
        this.preferences = preferences;
    }

    public void performFacebookAuth(Fragment fragment) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, FACEBOOK_PERMISSIONS);
    }

    public void performGooglePlusAuth(Fragment fragment) {
        // Tries a silent sign-in, which finishes without showing UI; any failure, or an account
        // without an email, ends in fail.
        googleSignInClient.silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                // The task can complete after the screen is gone; returning here keeps a late
                // result away from bus and loader.
                if (destroyed) return;
                // getResult is read only after isSuccessful, because a failed task throws on
                // getResult.
                String email = task.isSuccessful() ? task.getResult().getEmail() : null;
                if (email == null) {
                    fail("Google sign-in failed");
                } else {
                    login(email, email, ShowferPreferences.LoginType.GooglePlusType);
                }
            }
        });
    }

    /** Passes activity results on to the Facebook callback manager. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The owner must call this from onActivityResult, otherwise Facebook sign-ins never reach
        // onSuccess or onCancel.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        // Only the Google path checks this flag; the Facebook callback is cut off by unregistering
        // instead.
        destroyed = true;
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    /**
     * Logs in with the provider's account and the app's user password. The account, name and
     * login type are stored only once the back end accepts the login; the token refresh falls
     * back to this stored account.
     */
    private void login(final String account, final String userName, final ShowferPreferences.LoginType loginType) {
        // The password is the one already stored in preferences, not anything from the provider.
        loader.login(account, preferences.getUserPassword(), new Runnable() {
            @Override
            public void run() {
                preferences.setAccount(account);
                preferences.setUserName(userName);
                preferences.setLoginType(loginType);
            }
        });
    }

    private void fail(String reason) {
        Log.d(TAG, reason);
        // Posted here directly rather than through the loader, so subscribers get the same event
        // type for provider and back-end failures.
        bus.post(new LoginEvent(LoginEvent.Type.FALIDED));
    }
}
