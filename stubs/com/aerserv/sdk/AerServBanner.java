// Stand-in for the AerServ ads SDK (com.aerserv.sdk.AerServBanner): written from this app's callers,
// not from the library. There is no ad server, so every request goes unfilled and the banner shows
// nothing.
package com.aerserv.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AerServBanner extends FrameLayout {
    private AerServConfig config;

    public AerServBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AerServBanner configure(AerServConfig config) {
        this.config = config;
        return this;
    }

    /** Requests an ad for the configured placement: no fill, so the banner stays empty. */
    public void show() {
        Log.d("AerServ", "no fill for placement " + (config != null ? config.getPlacement() : null));
        removeAllViews();
    }
}
