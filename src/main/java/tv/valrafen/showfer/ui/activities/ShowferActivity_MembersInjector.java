/*
 * Copies dependencies from five providers into the fields of a ShowferActivity, following Dagger's
 * MembersInjector contract. The create factory only forwards to the constructor, which stores the
 * providers. Later, injectMembers pulls one value from each provider and writes it into the
 * activity's bus, preferences, realmOperation, loader and mixpanelTools fields. The static helpers
 * set a single field from a given provider without building an injector.
 */
package tv.valrafen.showfer.ui.activities;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

public final class ShowferActivity_MembersInjector implements MembersInjector<ShowferActivity> {
  private final Provider<Bus> busProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;

  public ShowferActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and shows up as a NullPointerException on its first get() in injectMembers.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert realmOperationProvider != null;
    this.realmOperationProvider = realmOperationProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert mixpanelToolsProvider != null;
    this.mixpanelToolsProvider = mixpanelToolsProvider;
  }

  public static MembersInjector<ShowferActivity> create(
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider) {  
      return new ShowferActivity_MembersInjector(
          busProvider, preferencesProvider, realmOperationProvider, loaderProvider, mixpanelToolsProvider);
  }

  @Override
  public void injectMembers(ShowferActivity instance) {
    // A null target fails fast with an explicit message instead of a bare NullPointerException on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call at injection time, so whether two activities share one
    // object depends on how the provider is scoped.
    instance.bus = busProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.realmOperation = realmOperationProvider.get();
    instance.loader = loaderProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
  }

  /**
   * Writes only the bus field; every other field of the activity is left as it was.
   */
  public static void injectBus(ShowferActivity instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectPreferences(ShowferActivity instance, Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectRealmOperation(ShowferActivity instance, Provider<RealmOperation> realmOperationProvider) {
    instance.realmOperation = realmOperationProvider.get();
  }

  public static void injectLoader(ShowferActivity instance, Provider<DataLoader> loaderProvider) {
    instance.loader = loaderProvider.get();
  }
}
