/*
 * Fills the injected fields of a HomeFragment from Dagger providers. The constructor, or the
 * static create factory, stores one provider per dependency. injectMembers then calls get() on
 * each provider once per injection, so whether the fragment gets a shared or a fresh object
 * depends on how each provider is bound. The five fields it writes must stay non-private and
 * non-final in the fragment's class hierarchy, because they are assigned directly.
 */
package tv.valrafen.showfer.ui.fragements;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;
  private final Provider<Bus> busProvider;

  public HomeFragment_MembersInjector(Provider<RealmOperation> realmOperationProvider,
      Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
    // These asserts only run when assertions are enabled on the JVM. Otherwise a null provider is
    // stored and only fails later, as a NullPointerException inside injectMembers.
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

  public static MembersInjector<HomeFragment> create(Provider<RealmOperation> realmOperationProvider,
      Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
      return new HomeFragment_MembersInjector(realmOperationProvider, preferencesProvider, loaderProvider, mixpanelToolsProvider, busProvider);
  }


  @Override
  public void injectMembers(HomeFragment instance) {
    // A null target is rejected up front, so the error names the cause instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The writes follow the field declaration order, and none depends on another.
    instance.realmOperation = realmOperationProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.loader = loaderProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
    instance.bus = busProvider.get();
  }

}
