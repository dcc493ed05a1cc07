// Stand-in for the Facebook Android SDK (com.facebook.AccessToken): written from this app's callers, not from the library.
package com.facebook;

/** The signed-in user. In the stand-in the user id is the name of the device's Facebook account. */
public final class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
