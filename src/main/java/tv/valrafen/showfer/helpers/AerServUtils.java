/*
 * Returns a new AerServ config on each call, built from the caller's context and the one banner
 * placement id, so every ad view that asks gets the same placement.
 */
package tv.valrafen.showfer.helpers;

import android.content.Context;

import com.aerserv.sdk.AerServConfig;

import tv.valrafen.showfer.application.ShowferPreferences;

/**
 * Builds the AerServ ad configuration shared by the banner on the groups screen and the ad rows
 * of the channel lists.
 */
public class AerServUtils {

    /** AerServ banner placement of the app (a placeholder). */
    private static final String BANNER_PLACEMENT = "1000000";

    public static AerServConfig getConfig(Context context, ShowferPreferences preferences) {
        return new AerServConfig(context, BANNER_PLACEMENT);
    }
}
