/*
 * Fills the injected fields of a NoConnectFragment from Dagger providers. It keeps one provider
 * per dependency and reads each one in injectMembers. Because NoConnectFragment declares its own
 * bus field, hiding the inherited one, bus is written twice: once through a cast to
 * ShowferFragment's field and once to the subclass field. Each write calls busProvider.get()
 * separately, so the two fields hold the same Bus only if that provider returns one shared
 * instance. injectBus sets only the subclass field.
 */
package tv.valrafen.showfer.ui.fragements;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class NoConnectFragment_MembersInjector implements MembersInjector<NoConnectFragment> {
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;
  private final Provider<Bus> busProvider;

  public NoConnectFragment_MembersInjector(Provider<RealmOperation> realmOperationProvider,
      Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
    // The asserts check only when assertions are enabled. Otherwise a null provider fails later,
    // in injectMembers.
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

  public static MembersInjector<NoConnectFragment> create(
      Provider<RealmOperation> realmOperationProvider,
      Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
      return new NoConnectFragment_MembersInjector(realmOperationProvider, preferencesProvider, loaderProvider, mixpanelToolsProvider, busProvider);
  }


  @Override
  public void injectMembers(NoConnectFragment instance) {
    // An explicit null check gives a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.realmOperation = realmOperationProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.loader = loaderProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
    ((ShowferFragment) instance).bus = busProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * Sets just the subclass bus field from the given provider, leaving the inherited field
   * untouched.
   */
  public static void injectBus(NoConnectFragment instance, Provider<Bus> busProvider) {  
    instance.bus = busProvider.get();
  }
}
