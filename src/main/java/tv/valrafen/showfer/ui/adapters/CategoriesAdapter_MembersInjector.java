/*
 * A Dagger members injector: it is built from one provider per field, through create() or the
 * constructor. injectMembers then copies one value from each provider into a CategoriesAdapter.
 * Each injection calls get() again, so whether adapters share an instance depends on the provider.
 * The fields are package-private, which is why this class sits in the adapter's package.
 */
package tv.valrafen.showfer.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.helpers.MixpanelTools;

/**
 * Fills CategoriesAdapter.bus and mixpanelTools from their providers.
 */
public final class CategoriesAdapter_MembersInjector implements MembersInjector<CategoriesAdapter> {
  private final Provider<Bus> busProvider;

  private final Provider<MixpanelTools> mixpanelToolsProvider;

  public CategoriesAdapter_MembersInjector(
      Provider<Bus> busProvider, Provider<MixpanelTools> mixpanelToolsProvider) {  
    // Checked only when assertions are enabled, so a null provider may reach get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert mixpanelToolsProvider != null;
    this.mixpanelToolsProvider = mixpanelToolsProvider;
  }

  public static MembersInjector<CategoriesAdapter> create(
      Provider<Bus> busProvider, Provider<MixpanelTools> mixpanelToolsProvider) {  
      // create() builds the injector exactly as the constructor does.
      return new CategoriesAdapter_MembersInjector(busProvider, mixpanelToolsProvider);
  }

  @Override
  public void injectMembers(CategoriesAdapter instance) {
    // The null check comes first, so no provider is called for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // bus is set before mixpanelTools. If a provider's get() throws, the fields assigned before it
    // stay set.
    instance.bus = busProvider.get();
    instance.mixpanelTools = mixpanelToolsProvider.get();
  }

  /**
   * Single-field form that does not check the instance for null.
   */
  public static void injectBus(CategoriesAdapter instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectMixpanelTools(
      CategoriesAdapter instance, Provider<MixpanelTools> mixpanelToolsProvider) {
    // Like injectBus, this does not check the instance, so a null instance throws
    // NullPointerException.
    instance.mixpanelTools = mixpanelToolsProvider.get();
  }
}
