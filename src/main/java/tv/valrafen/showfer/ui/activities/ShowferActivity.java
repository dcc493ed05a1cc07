/*
 * Subclasses get their bus, preferences, database and loader fields filled in onCreate, so these
 * fields are usable only after super.onCreate returns. Bus registration follows the resumed state,
 * so handlers receive events only between onResume and onPause.
 */
package tv.valrafen.showfer.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's screens: takes the shared dependencies from the app component, applies the
 * Calligraphy font wrapper and keeps the activity on the bus while it is in the foreground.
 */
public class ShowferActivity extends AppCompatActivity {

    @Inject
    Bus bus;
    @Inject
    ShowferPreferences preferences;
    @Inject
    RealmOperation realmOperation;
    @Inject
    DataLoader loader;
    @Inject
    MixpanelTools mixpanelTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so anything that runs inside super.onCreate still
        // sees the injected fields as null.
        getShowerApp().getAppComponent().inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before it reaches super, so every view inflated through this
        // activity gets the Calligraphy font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairing with onResume keeps each unregister matched to an earlier register; Otto throws
        // if an object that was never registered is unregistered.
        bus.unregister(this);
    }

    public ShowferApp getShowerApp() {
        // This cast assumes the application class is ShowferApp and throws ClassCastException
        // otherwise.
        return (ShowferApp) getApplication();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
