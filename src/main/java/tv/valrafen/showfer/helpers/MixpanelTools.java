/*
 * Opens one Mixpanel instance with the token from resources and tracks each event under its enum
 * constant's name, so renaming a constant changes the event name that gets reported.
 */
package tv.valrafen.showfer.helpers;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;

/**
 * Sends the app's analytics events to Mixpanel, named after the enum constants.
 */
public class MixpanelTools {

    public enum CategoryTrackEvent {
        LIVE_TV_SELECTED, LIVE_RADIO_SELECTED, SHOWFER_DIRECT_SELECTED, TRENDING_SELECTED
    }

    public enum LoginTrackEvent {
        FACEBOOK, GOOGLE
    }

    private final MixpanelAPI mixpanel;

    public MixpanelTools(ShowferApp app) {
        // getInstance returns the shared instance for a token, so several MixpanelTools objects do
        // not open several instances.
        mixpanel = MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_token));
    }

    public void trackCategorySelectedEvent(CategoryTrackEvent event) {
        mixpanel.track(event.name());
    }

    public void trackLoginEvent(LoginTrackEvent event) {
        mixpanel.track(event.name());
    }
}
