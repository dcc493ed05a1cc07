/*
 * Fills the player fragment's five dependency fields from providers passed in at construction.
 * create is a static factory that only wraps the constructor. injectMembers asks each provider for
 * a value on every call, so whether the fragment receives a shared object or a fresh one depends
 * on how each provider is set up.
 */
package tv.valrafen.showfer.ui.fragements;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;
  private final Provider<Bus> busProvider;

  /**
   * The null checks are Java asserts, so they run only when assertions are enabled. Without them,
   * a null provider is stored here and fails with a NullPointerException at its get call in
   * injectMembers.
   */
  public PlayerFragment_MembersInjector(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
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

  public static MembersInjector<PlayerFragment> create(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<MixpanelTools> mixpanelToolsProvider, Provider<Bus> busProvider) {  
      return new PlayerFragment_MembersInjector(realmOperationProvider, preferencesProvider, loaderProvider, mixpanelToolsProvider, busProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {  
    // A null fragment is rejected before any provider is queried, so no provider's get runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Fields are assigned in a fixed order. If a provider throws, the fields assigned before it
    // keep their new values and the later ones keep their previous values.
    instance.realmOperation = realmOperationProvider.get();  
    instance.preferences = preferencesProvider.get();  
    instance.loader = loaderProvider.get();  
    instance.mixpanelTools = mixpanelToolsProvider.get();  
    instance.bus = busProvider.get();
  }
}
