// Stand-in for the AerServ ads SDK (com.aerserv.sdk.AerServConfig): written from this app's callers,
// not from the library.
package com.aerserv.sdk;

import android.content.Context;

/** Which ad placement a banner asks for. */
public class AerServConfig {
    private final String placement;

    public AerServConfig(Context context, String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }
}
