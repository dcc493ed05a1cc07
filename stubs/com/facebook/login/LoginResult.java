// Stand-in for the Facebook Android SDK (com.facebook.login.LoginResult): written from this app's callers, not from the library.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Carries no granted or denied permissions.
 */
public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
