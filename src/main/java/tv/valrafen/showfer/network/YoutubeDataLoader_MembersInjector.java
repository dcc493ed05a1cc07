/*
 * Sets the three injected fields of a YoutubeDataLoader from providers. create wraps the
 * providers, injectMembers asks each for a value and assigns them in a fixed order, and the static
 * methods set one field from a given provider.
 */
package tv.valrafen.showfer.network;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;

public final class YoutubeDataLoader_MembersInjector implements MembersInjector<YoutubeDataLoader> {
  private final Provider<YoutubeApi> youtubeApiProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<Bus> busProvider;

  public YoutubeDataLoader_MembersInjector(Provider<YoutubeApi> youtubeApiProvider,
      Provider<ShowferPreferences> preferencesProvider, Provider<Bus> busProvider) {
    // These null checks take effect only when Java assertions are enabled. Otherwise a null
    // provider is stored and fails at its first get().
    assert youtubeApiProvider != null;
    this.youtubeApiProvider = youtubeApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<YoutubeDataLoader> create(Provider<YoutubeApi> youtubeApiProvider,
      Provider<ShowferPreferences> preferencesProvider, Provider<Bus> busProvider) {
    return new YoutubeDataLoader_MembersInjector(youtubeApiProvider, preferencesProvider, busProvider);
  }

  @Override
  public void injectMembers(YoutubeDataLoader instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws here, the fields assigned before it stay set and the later ones stay
    // unset.
    instance.youtubeApi = youtubeApiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * No null check is made here. A null instance throws NullPointerException at the field write,
   * after the provider's get() has already run.
   */
  public static void injectYoutubeApi(YoutubeDataLoader instance,
      Provider<YoutubeApi> youtubeApiProvider) {
    instance.youtubeApi = youtubeApiProvider.get();
  }

  public static void injectPreferences(YoutubeDataLoader instance,
      Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectBus(YoutubeDataLoader instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
