/*
 * Holds the same shared dependencies for framework fragments. The fields are filled only when a
 * component injects the subclass, and nothing here registers on the bus.
 */
package tv.valrafen.showfer.ui.fragements;

import android.app.Fragment;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.network.DataLoader;

/**
 * Counterpart of ShowferFragment for the framework's (not the support library's) Fragment: the
 * shared dependencies its members injector sets, without MixpanelTools.
 */
public class ShowferNotSupportFragment extends Fragment {

    @Inject
    RealmOperation realmOperation;
    @Inject
    ShowferPreferences preferences;
    @Inject
    DataLoader loader;
    @Inject
    Bus bus;
}
