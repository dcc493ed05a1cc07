// Stand-in for Google Play services sign-in (com.google.android.gms.auth.api.signin.GoogleSignInAccount): written from this app's callers,
// not from the library.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    /** The device account's name, if the options requested the email; else null. */
    public String getEmail() {
        return email;
    }
}
