/*
 * Fills a RateActivity from five stored providers, one per field, calling get() on each every time
 * injectMembers runs. The constructor and the static create only keep the providers, so what the
 * activity receives depends on each provider's scope.
 */
package tv.valrafen.showfer.ui.activities;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;

/**
 * Fills the fields RateActivity inherits from ShowferActivity.
 * It declares no injected fields of its own, so there are no single-field helpers here.
 */
public final class RateActivity_MembersInjector implements MembersInjector<RateActivity> {
  /**
   * One per inherited field, listed in the order the constructor takes them and injectMembers
   * assigns them.
   */
  private final Provider<Bus> busProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<DataLoader> loaderProvider;
  private final Provider<MixpanelTools> mixpanelToolsProvider;

  public RateActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider) {  
    // These asserts are active only when Java assertions are enabled; otherwise a null provider is
    // stored and fails inside injectMembers.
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

  /**
   * Static factory taking the constructor's exact parameter order, which callers must keep since
   * the types differ only by type argument.
   */
  public static MembersInjector<RateActivity> create(
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<DataLoader> loaderProvider,
      Provider<MixpanelTools> mixpanelToolsProvider) {  
      return new RateActivity_MembersInjector(
          busProvider, preferencesProvider, realmOperationProvider, loaderProvider, mixpanelToolsProvider);
  }

  @Override
  public void injectMembers(RateActivity instance) {
    // A null target is refused at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All five fields are reassigned on each call, so a repeated injection replaces the earlier
    // values.
    instance.bus = busProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.realmOperation = realmOperationProvider.get();
    instance.loader = loaderProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
  }
}
