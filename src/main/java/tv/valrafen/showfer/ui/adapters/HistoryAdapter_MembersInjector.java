/*
 * Implements Dagger's MembersInjector for HistoryAdapter. It keeps one provider per injected
 * field. injectMembers writes one get() result from each provider straight into the instance's
 * fields. The static single-field methods do the same for one field with a provider the caller
 * passes in, without using any stored provider.
 */
package tv.valrafen.showfer.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

/**
 * Fills the five injected fields of a HistoryAdapter, each from its own provider.
 */
public final class HistoryAdapter_MembersInjector
    implements MembersInjector<HistoryAdapter> {
  /**
   * Each stored provider is asked once per injectMembers call. Whether two adapters share an
   * object is therefore up to the provider, not this class.
   */
  private final Provider<Bus> busProvider;

  private final Provider<ShowferPreferences> preferencesProvider;

  private final Provider<DataLoader> loaderProvider;

  private final Provider<RealmOperation> realmOperationProvider;

  private final Provider<MixpanelTools> mixpanelToolsProvider;

  public HistoryAdapter_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<DataLoader> loaderProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<MixpanelTools> mixpanelToolsProvider) {  
    // These checks are Java assertions and run only when assertions are enabled. Otherwise a null
    // provider is stored and fails at its first get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert realmOperationProvider != null;
    this.realmOperationProvider = realmOperationProvider;
    assert mixpanelToolsProvider != null;
    this.mixpanelToolsProvider = mixpanelToolsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<HistoryAdapter> create(
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<DataLoader> loaderProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<MixpanelTools> mixpanelToolsProvider) {  
      // The five providers must be passed in the same order as the constructor's parameters, since
      // all share the Provider type.
      return new HistoryAdapter_MembersInjector(
      busProvider, preferencesProvider, loaderProvider, realmOperationProvider, mixpanelToolsProvider);
  }

  @Override
  public void injectMembers(HistoryAdapter instance) {
    // The check runs before any provider is asked, so a null instance triggers no get() at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one after another in this order. If a get() throws, the fields after it
    // stay unset on the instance.
    instance.bus = busProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.loader = loaderProvider.get();
    instance.realmOperation = realmOperationProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
  }

  /**
   * Each single-field method calls get() once and does not check the instance, so a null instance
   * throws NullPointerException.
   */
  public static void injectBus(HistoryAdapter instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectPreferences(
      HistoryAdapter instance, Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectLoader(HistoryAdapter instance, Provider<DataLoader> loaderProvider) {
    instance.loader = loaderProvider.get();
  }

  public static void injectRealmOperation(
      HistoryAdapter instance, Provider<RealmOperation> realmOperationProvider) {
    instance.realmOperation = realmOperationProvider.get();
  }

  public static void injectMixpanelTools(
      HistoryAdapter instance, Provider<MixpanelTools> mixpanelToolsProvider) {
    instance.mixpanelTools = mixpanelToolsProvider.get();
  }
}
