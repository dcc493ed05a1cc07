/*
 * Fills the five dependency fields of a TrendingFragment from Dagger providers. The providers are
 * fixed when the injector is built, either directly or through create. Each call to injectMembers
 * asks every provider again, so whether the fragment gets a shared or a fresh object is decided by
 * the provider, not here.
 */
package tv.valrafen.showfer.ui.fragements;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class TrendingFragment_MembersInjector implements MembersInjector<TrendingFragment> {
    private final Provider<RealmOperation> realmOperationProvider;
    private final Provider<ShowferPreferences> preferencesProvider;
    private final Provider<DataLoader> loaderProvider;
    private final Provider<MixpanelTools> mixpanelToolsProvider;
    private final Provider<Bus> busProvider;

    /**
     * The asserts only run when Java assertions are enabled. Otherwise a null provider is stored
     * silently, and the first injectMembers call then fails with a NullPointerException when it
     * calls get on it.
     */
    public TrendingFragment_MembersInjector(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {
        assert realmOperationProvider != null;
        this.realmOperationProvider = realmOperationProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert loaderProvider != null;
        this.loaderProvider = loaderProvider;
        assert mixpanelToolsProvider != null;
        this.mixpanelToolsProvider = mixpanelToolsProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static MembersInjector<TrendingFragment> create(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {
        return new TrendingFragment_MembersInjector(realmOperationProvider, preferencesProvider, loaderProvider, mixpanelToolsProvider, busProvider);
    }

    @Override
    public void injectMembers(TrendingFragment instance) {
        // The null check runs before any provider is consulted, so a null instance never triggers
        // provider work.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order. If a provider throws, the fields assigned before it
        // stay set and the later ones stay untouched.
        instance.realmOperation = realmOperationProvider.get();
        instance.preferences = preferencesProvider.get();
        instance.loader = loaderProvider.get();
        instance.mixpanelTools = mixpanelToolsProvider.get();
        instance.bus = busProvider.get();
    }
}
