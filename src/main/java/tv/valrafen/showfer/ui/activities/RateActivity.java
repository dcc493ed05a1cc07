/*
 * Hosts RateDialogFragment with no layout of its own and closes when a ReportLoadedEvent arrives
 * on the bus.
 */
package tv.valrafen.showfer.ui.activities;

import android.os.Bundle;

import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.events.ReportLoadedEvent;
import tv.valrafen.showfer.ui.dialogs.RateDialogFragment;

/**
 * Shows the rate dialog on its own; the screen closes once the report has been sent.
 */
public class RateActivity extends ShowferActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getShowerApp().getAppComponent().inject(this);
        // Guarded so a recreated activity does not show a second dialog over the one the manager
        // restores.
        if (savedInstanceState == null) {
            RateDialogFragment.getInstance().show(getSupportFragmentManager(), "Dialog");
        }
    }

    @Subscribe
    public void onReportLoadedEvent(ReportLoadedEvent event) {
        // Any ReportLoadedEvent delivered here closes the screen, whatever posted it.
        finish();
    }
}
