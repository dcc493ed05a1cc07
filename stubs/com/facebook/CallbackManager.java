// Stand-in for the Facebook Android SDK (com.facebook.CallbackManager): written from this app's callers, not from the library.
package com.facebook;

import android.content.Intent;

/** Routes sign-in results to the callbacks registered with it. */
public interface CallbackManager {

    /**
     * The stand-in's LoginManager starts no sign-in activity and answers its callback directly, so
     * no activity result is ever this manager's: always false.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
