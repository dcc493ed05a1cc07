/*
 * Fills the five injected fields of a ShowferFragment (realmOperation, preferences, loader,
 * mixpanelTools and bus), each from its own Provider. The providers are kept from construction,
 * and injectMembers calls get() on each one at every injection. Whether fragments share the same
 * objects therefore depends on the providers. create is a static factory that calls the
 * constructor, and injectBus refreshes the bus field alone.
 */
package tv.valrafen.showfer.ui.fragements;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class ShowferFragment_MembersInjector implements MembersInjector<ShowferFragment> {
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;
  private final Provider<Bus> busProvider;

  public ShowferFragment_MembersInjector(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
    // The asserts reject a null provider only when assertions are enabled; otherwise a null
    // provider shows up at the first injection.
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

  public static MembersInjector<ShowferFragment> create(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
      return new ShowferFragment_MembersInjector(realmOperationProvider, preferencesProvider, loaderProvider, mixpanelToolsProvider, busProvider);
  }

  @Override
  public void injectMembers(ShowferFragment instance) {
    // A null instance fails with an explicit NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order; a provider that throws leaves the later fields unset.
    instance.realmOperation = realmOperationProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.loader = loaderProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * Sets only bus, reading the given provider once per call.
   */
  public static void injectBus(ShowferFragment instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
