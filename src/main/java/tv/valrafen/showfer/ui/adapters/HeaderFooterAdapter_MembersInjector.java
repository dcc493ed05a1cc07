/*
 * Sets the preferences field of a HeaderFooterAdapter from a provider stored at construction. Both
 * injectMembers and the static injectPreferences call get() on a provider each time they run, and
 * injectMembers first rejects a null adapter.
 */
package tv.valrafen.showfer.ui.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;

public final class HeaderFooterAdapter_MembersInjector
    implements MembersInjector<HeaderFooterAdapter> {
  private final Provider<ShowferPreferences> preferencesProvider;

  public HeaderFooterAdapter_MembersInjector(Provider<ShowferPreferences> preferencesProvider) {  
    // This check runs only when assertions are enabled at runtime.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<HeaderFooterAdapter> create(
      Provider<ShowferPreferences> preferencesProvider) {  
      return new HeaderFooterAdapter_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(HeaderFooterAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Uses the provider passed by the caller rather than the stored one, and does not check instance
   * for null.
   */
  public static void injectPreferences(
      HeaderFooterAdapter instance, Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
