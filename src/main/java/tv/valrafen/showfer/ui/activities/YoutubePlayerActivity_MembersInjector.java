/*
 * Fills the fields of a YoutubePlayerActivity from five providers, following Dagger's
 * MembersInjector contract. The create factory forwards to the constructor, which stores the
 * providers. Then injectMembers writes loader, bus, preferences, realmOperation, youtubeDataLoader
 * and dataLoader, and the static helpers set one field each from a given provider.
 */
package tv.valrafen.showfer.ui.activities;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.network.YoutubeDataLoader;

public final class YoutubePlayerActivity_MembersInjector implements MembersInjector<YoutubePlayerActivity> {
  /**
   * Backs two fields, loader and dataLoader, in injectMembers.
   */
  private final Provider<DataLoader> dataLoaderProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ShowferPreferences> preferencesProvider;
  private final Provider<RealmOperation> realmOperationProvider;
  private final Provider<YoutubeDataLoader> youtubeDataLoaderProvider;

  public YoutubePlayerActivity_MembersInjector(
      Provider<DataLoader> dataLoaderProvider,
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<YoutubeDataLoader> youtubeDataLoaderProvider) {  
    // With assertions disabled these checks do nothing, and a null provider fails only at its
    // first get().
    assert dataLoaderProvider != null;
    this.dataLoaderProvider = dataLoaderProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert realmOperationProvider != null;
    this.realmOperationProvider = realmOperationProvider;
    assert youtubeDataLoaderProvider != null;
    this.youtubeDataLoaderProvider = youtubeDataLoaderProvider;
  }

  public static MembersInjector<YoutubePlayerActivity> create(
      Provider<DataLoader> dataLoaderProvider,
      Provider<Bus> busProvider,
      Provider<ShowferPreferences> preferencesProvider,
      Provider<RealmOperation> realmOperationProvider,
      Provider<YoutubeDataLoader> youtubeDataLoaderProvider) {  
      return new YoutubePlayerActivity_MembersInjector(
          dataLoaderProvider, busProvider, preferencesProvider, realmOperationProvider, youtubeDataLoaderProvider);
  }

  @Override
  public void injectMembers(YoutubePlayerActivity instance) {
    // Rejects a null target with an explicit message before any field is written, so no partial
    // injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loader = dataLoaderProvider.get();
    instance.bus = busProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.realmOperation = realmOperationProvider.get();
    instance.youtubeDataLoader = youtubeDataLoaderProvider.get();
    // dataLoader takes a second get() from the provider that filled loader, so the two fields
    // share an object only if that provider returns one instance.
    instance.dataLoader = dataLoaderProvider.get();
  }

  /**
   * injectLoader and injectDataLoader take the same provider type but write different fields; each
   * leaves every other field as it was.
   */
  public static void injectLoader(YoutubePlayerActivity instance, Provider<DataLoader> loaderProvider) {
    instance.loader = loaderProvider.get();
  }

  public static void injectBus(YoutubePlayerActivity instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectPreferences(YoutubePlayerActivity instance, Provider<ShowferPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectRealmOperation(YoutubePlayerActivity instance, Provider<RealmOperation> realmOperationProvider) {
    instance.realmOperation = realmOperationProvider.get();
  }

  /**
   * The only helper that sets youtubeDataLoader, which the playlist player uses to request its
   * pages.
   */
  public static void injectYoutubeDataLoader(YoutubePlayerActivity instance, Provider<YoutubeDataLoader> youtubeDataLoaderProvider) {
    instance.youtubeDataLoader = youtubeDataLoaderProvider.get();
  }

  public static void injectDataLoader(YoutubePlayerActivity instance, Provider<DataLoader> dataLoaderProvider) {
    instance.dataLoader = dataLoaderProvider.get();
  }
}
