// Stand-in for Google Play services sign-in (com.google.android.gms.auth.api.signin.GoogleSignInClient): written from this app's callers, not
// from the library. Signs in the device's Google account (AccountManager type "com.google"), which a
// test or tester adds; with none, the sign-in fails.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACCOUNT_TYPE = "com.google";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    /** Signs in the first Google account on the device, without any screen; fails when there is none. */
    public Task<GoogleSignInAccount> silentSignIn() {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return new SignInTask(accounts.length > 0
                ? new GoogleSignInAccount(options.requestEmail ? accounts[0].name : null) : null);
    }

    /** Already complete; its listeners are called later on the main thread. */
    private static final class SignInTask extends Task<GoogleSignInAccount> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final GoogleSignInAccount account;

        SignInTask(GoogleSignInAccount account) {
            this.account = account;
        }

        @Override
        public boolean isSuccessful() {
            return account != null;
        }

        @Override
        public GoogleSignInAccount getResult() {
            if (account == null) throw new IllegalStateException("No Google account on this device");
            return account;
        }

        @Override
        public Task<GoogleSignInAccount> addOnCompleteListener(final OnCompleteListener<GoogleSignInAccount> listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(SignInTask.this);
                }
            });
            return this;
        }
    }
}
