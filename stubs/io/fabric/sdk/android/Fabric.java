// Stand-in for Fabric (io.fabric.sdk.android.Fabric): written from this app's callers, not from the
// library. It logs how many kits it is given and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static Fabric singleton;

    /** Starts the kits once per process; later calls return the first instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            Log.d("Fabric", "initialized with " + kits.length + " kit(s)");
        }
        return singleton;
    }
}
