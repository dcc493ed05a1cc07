/*
 * Gives the app's fragments their injected dependencies, bus registration while resumed, a short
 * toast helper and a favorite lookup in Realm. Injection must happen before onResume, because
 * register there needs a non-null bus.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.squareup.otto.Bus;

import io.realm.Realm;

import javax.inject.Inject;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

/**
 * Base of the app's fragments. Subclasses inject in onCreateView; the fragment is on the bus while
 * it is resumed, and Otto finds the subclass's own @Subscribe methods.
 */
public class ShowferFragment extends Fragment {

    @Inject
    RealmOperation realmOperation;
    @Inject
    ShowferPreferences preferences;
    @Inject
    DataLoader loader;
    @Inject
    MixpanelTools mixpanelTools;
    @Inject
    Bus bus;

    public ShowferApp getShowferApp() {
        // Needs an attached activity, and the cast assumes the application is a ShowferApp.
        return (ShowferApp) getActivity().getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events posted while the fragment is paused are never delivered later.
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether the stored channel with this id is marked a favorite.
     */
    boolean checkFavorites(long channelId) {
        Realm realm = realmOperation.getRealm();
        ChannelModel channel = realmOperation.getRealmObjectByGuid(realm, channelId, ChannelModel.class);
        // A missing channel and a null flag both count as not a favorite. The flag is read before
        // close, because Realm objects can't be used once their Realm is closed.
        boolean favorite = channel != null && Boolean.TRUE.equals(channel.getIs_favorites());
        realm.close();
        return favorite;
    }
}
