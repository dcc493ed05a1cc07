// Stand-in for Google Play services sign-in (com.google.android.gms.auth.api.signin.GoogleSignIn): written from this app's callers, not from
// the library.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
