/*
 * Populates a LocationsAdapter's bus and preferences fields. Providers for both are captured at
 * construction. injectMembers refuses a null adapter and then assigns both fields, while the
 * static injectBus and injectPreferences each assign one field from a provider given by the
 * caller.
 */
package tv.valrafen.showfer.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;

public final class LocationsAdapter_MembersInjector implements MembersInjector<LocationsAdapter> {
  private final Provider<Bus> busProvider;

  private final Provider<ShowferPreferences> preferencesProvider;

  public LocationsAdapter_MembersInjector(
      Provider<Bus> busProvider, Provider<ShowferPreferences> preferencesProvider) {  
    // These checks take effect only when the JVM runs with assertions on; otherwise a null
    // provider surfaces later as a NullPointerException from get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LocationsAdapter> create(
      Provider<Bus> busProvider, Provider<ShowferPreferences> preferencesProvider) {  
      return new LocationsAdapter_MembersInjector(busProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LocationsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Unlike injectMembers, this setter does not check instance for null.
   */
  public static void injectBus(LocationsAdapter instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectPreferences(
      LocationsAdapter instance, Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
