/*
 * Fills the four injected fields of a ShowferNotSupportFragment (realmOperation, preferences,
 * loader and bus) from Providers given at construction. injectMembers asks every provider again on
 * each call, so repeated injection gets the same or new objects depending on each provider. create
 * wraps the constructor, and injectBus sets bus alone.
 */
package tv.valrafen.showfer.ui.fragements;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.network.DataLoader;

public final class ShowferNotSupportFragment_MembersInjector implements MembersInjector<ShowferNotSupportFragment> {
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<Bus> busProvider;

  public ShowferNotSupportFragment_MembersInjector(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<Bus> busProvider) {  
    // These asserts check each provider for null only when assertions are enabled.
    assert realmOperationProvider != null;
    this.realmOperationProvider = realmOperationProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ShowferNotSupportFragment> create(Provider<RealmOperation> realmOperationProvider, Provider<ShowferPreferences> preferencesProvider, Provider<DataLoader> loaderProvider, Provider<Bus> busProvider) {  
      return new ShowferNotSupportFragment_MembersInjector(realmOperationProvider, preferencesProvider, loaderProvider, busProvider);
  }

  @Override
  public void injectMembers(ShowferNotSupportFragment instance) {
    // Rejects a null instance explicitly, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so a provider's own creation work happens here.
    instance.realmOperation = realmOperationProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.loader = loaderProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * A null instance here fails with a plain NullPointerException on the assignment, with no
   * explicit check.
   */
  public static void injectBus(ShowferNotSupportFragment instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
