/*
 * Fills the fields of a SplashActivity from five providers, following Dagger's MembersInjector
 * contract. The create factory only forwards to the constructor, which stores the providers. Then
 * injectMembers writes the fields inherited from ShowferActivity and the activity's own dataLoader
 * field, and injectDataLoader sets that last field alone.
 */
package tv.valrafen.showfer.ui.activities;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Bus> busProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<DataLoader> dataLoaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;

  public SplashActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider) {  
    // An assert runs only with assertions enabled, so otherwise a null provider is not caught
    // here.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert realmOperationProvider != null;
    this.realmOperationProvider = realmOperationProvider;
    assert dataLoaderProvider != null;
    this.dataLoaderProvider = dataLoaderProvider;
    assert mixpanelToolsProvider != null;
    this.mixpanelToolsProvider = mixpanelToolsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider) {  
      return new SplashActivity_MembersInjector(
          busProvider, preferencesProvider, realmOperationProvider, dataLoaderProvider, mixpanelToolsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first five writes match ShowferActivity's injector field for field, with loader filled
    // from the DataLoader provider.
    instance.bus = busProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.realmOperation = realmOperationProvider.get();
    instance.loader = dataLoaderProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
    // loader and dataLoader come from two separate get() calls on the same provider, so they hold
    // one object only if that provider returns a shared instance.
    instance.dataLoader = dataLoaderProvider.get();
  }

  /**
   * Sets dataLoader alone, leaving the inherited fields as they are.
   */
  public static void injectDataLoader(SplashActivity instance, Provider<DataLoader> dataLoaderProvider) {
    instance.dataLoader = dataLoaderProvider.get();
  }
}
