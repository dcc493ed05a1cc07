// Stand-in for the Facebook Android SDK (com.facebook.FacebookCallback): written from this app's callers, not from the library.
package com.facebook;

/** Sign-in outcome, on the main thread. The stand-in cancels when the device has no Facebook account. */
public interface FacebookCallback<RESULT> {
    /**
     * No onError, unlike the SDK's interface.
     */
    void onSuccess(RESULT result);

    void onCancel();
}
