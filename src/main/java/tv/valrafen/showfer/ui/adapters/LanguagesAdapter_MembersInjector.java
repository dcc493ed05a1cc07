/*
 * Fills a LanguagesAdapter's event bus and preferences fields from two providers kept since
 * construction. injectMembers sets both fields after rejecting a null adapter. The static
 * injectBus and injectPreferences each set a single field from a provider that the caller passes
 * in.
 */
package tv.valrafen.showfer.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;

public final class LanguagesAdapter_MembersInjector implements MembersInjector<LanguagesAdapter> {
  private final Provider<Bus> busProvider;

  private final Provider<ShowferPreferences> preferencesProvider;

  public LanguagesAdapter_MembersInjector(
      Provider<Bus> busProvider, Provider<ShowferPreferences> preferencesProvider) {  
    // Assertions are off unless the JVM enables them, so a null provider can get through here and
    // fail only when get() is first called.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LanguagesAdapter> create(
      Provider<Bus> busProvider, Provider<ShowferPreferences> preferencesProvider) {  
      return new LanguagesAdapter_MembersInjector(busProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LanguagesAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The bus is assigned before the preferences, and each provider is asked once per call.
    instance.bus = busProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectBus(LanguagesAdapter instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectPreferences(
      LanguagesAdapter instance, Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
