/*
 * Fills the four injected fields of a DataLoader from providers. create wraps the providers in an
 * injector, and injectMembers asks each provider for a value and assigns them in a fixed order.
 * The static inject methods set one field from a given provider. Values are fetched at injection
 * time, so what a DataLoader holds depends on how each provider scopes its objects.
 */
package tv.valrafen.showfer.network;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;

public final class DataLoader_MembersInjector implements MembersInjector<DataLoader> {
  /**
   * One provider per injected DataLoader field. Each is kept for the injector's lifetime and asked
   * again on every injectMembers call.
   */
  private final Provider<ShowferApi> showferApiProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<Bus> busProvider;

  public DataLoader_MembersInjector(Provider<ShowferApi> showferApiProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider, Provider<Bus> busProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails only when its get() is called.
    assert showferApiProvider != null;
    this.showferApiProvider = showferApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert realmOperationProvider != null;
    this.realmOperationProvider = realmOperationProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<DataLoader> create(Provider<ShowferApi> showferApiProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider, Provider<Bus> busProvider) {
    return new DataLoader_MembersInjector(
        showferApiProvider, preferencesProvider, realmOperationProvider, busProvider);
  }

  @Override
  public void injectMembers(DataLoader instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider throws, the fields before it are already
    // set and the ones after it stay unset.
    instance.showferApi = showferApiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.realmOperation = realmOperationProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * The single-field setters skip the null check. A null instance throws NullPointerException only
   * at the field write, after the provider's get() has already run.
   */
  public static void injectShowferApi(DataLoader instance,
      Provider<ShowferApi> showferApiProvider) {
    instance.showferApi = showferApiProvider.get();
  }

  public static void injectPreferences(DataLoader instance,
      Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectRealmOperation(DataLoader instance,
      Provider<RealmOperation> realmOperationProvider) {
    instance.realmOperation = realmOperationProvider.get();
  }

  public static void injectBus(DataLoader instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
