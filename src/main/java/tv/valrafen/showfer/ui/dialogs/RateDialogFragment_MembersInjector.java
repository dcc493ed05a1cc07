/*
 * Sets a RateDialogFragment's preferences field from the provider passed at construction. It does
 * this either through injectMembers, after a null check on the fragment, or through the static
 * injectPreferences with the caller's own provider.
 */
package tv.valrafen.showfer.ui.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;

public final class RateDialogFragment_MembersInjector
    implements MembersInjector<RateDialogFragment> {
  private final Provider<ShowferPreferences> preferencesProvider;

  public RateDialogFragment_MembersInjector(Provider<ShowferPreferences> preferencesProvider) {  
    // This check is enforced only when assertions are enabled at runtime.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RateDialogFragment> create(
      Provider<ShowferPreferences> preferencesProvider) {  
      return new RateDialogFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(RateDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so what the fragment receives depends on how the
    // provider is scoped.
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPreferences(
      RateDialogFragment instance, Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
