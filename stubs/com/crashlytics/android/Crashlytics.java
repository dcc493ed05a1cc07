// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): written from this app's callers,
// not from the library. Reports no crashes.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
