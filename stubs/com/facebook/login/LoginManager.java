// Stand-in for the Facebook Android SDK (com.facebook.login.LoginManager): written from this app's callers, not from the library.
// Signs in the device's Facebook account (AccountManager type "com.facebook.auth.login"), which a test
// or tester adds; with none, the sign-in is cancelled.
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final String ACCOUNT_TYPE = "com.facebook.auth.login";

    private static LoginManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** One callback at a time: the latest registration wins. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // Only stores both; the SDK registers the callback with the CallbackManager, which then
        // delivers the result.
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (this.callbackManager == callbackManager) {
            this.callbackManager = null;
            this.callback = null;
        }
    }

    /**
     * Answers the registered callback later on the main thread: success with the first Facebook
     * account on the device, cancel when there is none. A callback unregistered meanwhile gets
     * nothing.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        // The permissions are ignored and no screen opens; the SDK starts a login activity that
        // asks for them.
        Account[] accounts = AccountManager.get(fragment.getActivity()).getAccountsByType(ACCOUNT_TYPE);
        final Account account = accounts.length > 0 ? accounts[0] : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (account == null) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(new LoginResult(new AccessToken(account.name)));
                }
            }
        });
    }
}
