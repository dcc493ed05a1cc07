/*
 * Supplies a YoutubeVideoAdapter's bus field from a single provider stored at construction. It
 * does this either through injectMembers, which refuses a null adapter, or through the static
 * injectBus with a provider supplied by the caller.
 */
package tv.valrafen.showfer.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YoutubeVideoAdapter_MembersInjector implements MembersInjector<YoutubeVideoAdapter> {
  private final Provider<Bus> busProvider;

  public YoutubeVideoAdapter_MembersInjector(Provider<Bus> busProvider) {  
    // This check runs only with assertions enabled.
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<YoutubeVideoAdapter> create(
      Provider<Bus> busProvider) {  
      return new YoutubeVideoAdapter_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(YoutubeVideoAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }

  /**
   * There is no null check here, unlike injectMembers.
   */
  public static void injectBus(YoutubeVideoAdapter instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
