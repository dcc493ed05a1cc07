/*
 * Fills a HistoryFragment's injected fields from five providers held since construction.
 * injectMembers rejects a null target and then assigns realmOperation, preferences, loader,
 * mixpanelTools and bus, each from its provider's get(). The static injectLoader and injectBus
 * each set just one of those fields, from a provider passed in by the caller, without the null
 * check.
 */
package tv.valrafen.showfer.ui.fragements;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;
  private final Provider<Bus> busProvider;

  public HistoryFragment_MembersInjector(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider is stored and fails only on its first get() in injectMembers.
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

  /**
   * Static factory that only calls the constructor, so the same null checks apply.
   */
  public static MembersInjector<HistoryFragment> create(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
      return new HistoryFragment_MembersInjector(realmOperationProvider, preferencesProvider, loaderProvider, mixpanelToolsProvider, busProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // A null target fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.realmOperation = realmOperationProvider.get();
    instance.preferences = preferencesProvider.get();
    ((ShowferFragment) instance).loader = loaderProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
    ((ShowferFragment) instance).bus = busProvider.get();
    instance.loader = loaderProvider.get();
    instance.bus = busProvider.get();
  }

  public static void injectLoader(HistoryFragment instance, Provider<DataLoader> loaderProvider) {
    instance.loader = loaderProvider.get();
  }

  public static void injectBus(HistoryFragment instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
