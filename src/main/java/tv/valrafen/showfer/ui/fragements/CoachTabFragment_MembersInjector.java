/*
 * Fills a CoachTabFragment's five service fields from Dagger providers. The constructor, which
 * create calls with the same arguments, keeps the five providers. injectMembers asks each provider
 * for a value and assigns it to the matching field, giving the fragment its realm operation,
 * preferences, loader, MixpanelTools and bus.
 */
package tv.valrafen.showfer.ui.fragements;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class CoachTabFragment_MembersInjector
    implements MembersInjector<CoachTabFragment> {
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;
  private final Provider<Bus> busProvider;

  public CoachTabFragment_MembersInjector(
      Provider<RealmOperation> realmOperationProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider,
      Provider<Bus> busProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails at its first get.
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

  public static MembersInjector<CoachTabFragment> create(
      Provider<RealmOperation> realmOperationProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider,
      Provider<Bus> busProvider) {  
    return new CoachTabFragment_MembersInjector(
        realmOperationProvider, preferencesProvider, loaderProvider, mixpanelToolsProvider, busProvider);
  }

  @Override
  public void injectMembers(CoachTabFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so whether fragments share an instance depends on that
    // provider's scope.
    instance.realmOperation = realmOperationProvider.get();  
    instance.preferences = preferencesProvider.get();  
    instance.loader = loaderProvider.get();  
    instance.mixpanelTools = mixpanelToolsProvider.get();  
    instance.bus = busProvider.get();
  }
}
