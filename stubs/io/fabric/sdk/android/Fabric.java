// Stand-in for Fabric (io.fabric.sdk.android.Fabric): written from this app's callers, not from the
// library. It keeps the kits it is given and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    /** Starts the kits once per process; later calls return the first instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(Arrays.asList(kits));
            Log.d("Fabric", "initialized with " + kits.length + " kit(s)");
        }
        return singleton;
    }
}
