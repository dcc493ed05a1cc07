/*
 * Wires the app's shared services into its activities, fragments, adapters and loaders through
 * Dagger. A component can only be built through Builder, which requires an AppModule. initialize
 * then wraps each module factory in a DoubleCheck provider, so each service is created lazily once
 * and shared for the life of this component. Those providers go to one MembersInjector per target
 * type. Each inject overload forwards its target to the matching injector, which fills the
 * target's fields from the shared providers. All provider and injector fields are assigned once
 * during construction and only read afterwards.
 */
package tv.valrafen.showfer.di;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.RealmOperation;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.network.DataLoader_MembersInjector;
import tv.valrafen.showfer.network.ShowferApi;
import tv.valrafen.showfer.network.YoutubeApi;
import tv.valrafen.showfer.network.YoutubeDataLoader;
import tv.valrafen.showfer.network.YoutubeDataLoader_MembersInjector;
import tv.valrafen.showfer.ui.activities.CategoriesActivity;
import tv.valrafen.showfer.ui.activities.CategoriesActivity_MembersInjector;
import tv.valrafen.showfer.ui.activities.CoachActivity;
import tv.valrafen.showfer.ui.activities.CoachActivity_MembersInjector;
import tv.valrafen.showfer.ui.activities.MainActivity;
import tv.valrafen.showfer.ui.activities.MainActivity_MembersInjector;
import tv.valrafen.showfer.ui.activities.RateActivity;
import tv.valrafen.showfer.ui.activities.RateActivity_MembersInjector;
import tv.valrafen.showfer.ui.activities.ShowferActivity;
import tv.valrafen.showfer.ui.activities.ShowferActivity_MembersInjector;
import tv.valrafen.showfer.ui.activities.YoutubePlayerActivity;
import tv.valrafen.showfer.ui.activities.YoutubePlayerActivity_MembersInjector;
import tv.valrafen.showfer.ui.adapters.CategoriesAdapter;
import tv.valrafen.showfer.ui.adapters.CategoriesAdapter_MembersInjector;
import tv.valrafen.showfer.ui.adapters.ChannelsAdapter;
import tv.valrafen.showfer.ui.adapters.ChannelsAdapter_MembersInjector;
import tv.valrafen.showfer.ui.adapters.DraggableChannelsAdapter;
import tv.valrafen.showfer.ui.adapters.DraggableChannelsAdapter_MembersInjector;
import tv.valrafen.showfer.ui.adapters.HeaderFooterAdapter;
import tv.valrafen.showfer.ui.adapters.HeaderFooterAdapter_MembersInjector;
import tv.valrafen.showfer.ui.adapters.HistoryAdapter;
import tv.valrafen.showfer.ui.adapters.HistoryAdapter_MembersInjector;
import tv.valrafen.showfer.ui.adapters.LanguagesAdapter;
import tv.valrafen.showfer.ui.adapters.LanguagesAdapter_MembersInjector;
import tv.valrafen.showfer.ui.adapters.LocationsAdapter;
import tv.valrafen.showfer.ui.adapters.LocationsAdapter_MembersInjector;
import tv.valrafen.showfer.ui.adapters.YoutubeVideoAdapter;
import tv.valrafen.showfer.ui.adapters.YoutubeVideoAdapter_MembersInjector;
import tv.valrafen.showfer.ui.dialogs.RateDialogFragment;
import tv.valrafen.showfer.ui.dialogs.RateDialogFragment_MembersInjector;
import tv.valrafen.showfer.ui.fragements.CoachTabFragment;
import tv.valrafen.showfer.ui.fragements.CoachTabFragment_MembersInjector;
import tv.valrafen.showfer.ui.fragements.HistoryFragment;
import tv.valrafen.showfer.ui.fragements.HistoryFragment_MembersInjector;
import tv.valrafen.showfer.ui.fragements.HomeFragment;
import tv.valrafen.showfer.ui.fragements.HomeFragment_MembersInjector;
import tv.valrafen.showfer.ui.fragements.NoConnectFragment;
import tv.valrafen.showfer.ui.fragements.NoConnectFragment_MembersInjector;
import tv.valrafen.showfer.ui.fragements.PlayerFragment;
import tv.valrafen.showfer.ui.fragements.PlayerFragment_MembersInjector;
import tv.valrafen.showfer.ui.fragements.ShowferFragment;
import tv.valrafen.showfer.ui.fragements.ShowferFragment_MembersInjector;
import tv.valrafen.showfer.ui.fragements.TrendingFragment;
import tv.valrafen.showfer.ui.fragements.TrendingFragment_MembersInjector;

/**
 * Holds one set of cached providers per instance, so objects injected from two separately built
 * components would not share the same Bus, preferences, Realm operation or loaders.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Nearly every injector below takes the bus, and DoubleCheck caches it, so all those targets
   * receive the same Bus instance and events posted by one reach subscribers registered by
   * another.
   */
  private Provider<Bus> provideBusProvider;

  private Provider<ShowferPreferences> provideSharedPreferencesProvider;

  private Provider<RealmOperation> provideRealmDifOperationProvider;

  private Provider<DataLoader> provideDataLoaderProvider;

  private Provider<MixpanelTools> provideMixpanelToolsProvider;

  /**
   * Injectors are created once and kept, so every inject call reuses the same provider wiring
   * instead of rebuilding it.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<CoachActivity> coachActivityMembersInjector;

  private MembersInjector<CoachTabFragment> coachTabFragmentMembersInjector;

  private MembersInjector<CategoriesActivity> categoriesActivityMembersInjector;

  /**
   * Read only by the YoutubePlayerActivity injector.
   */
  private Provider<YoutubeDataLoader> provideYoutubeDataLoaderProvider;

  private MembersInjector<YoutubePlayerActivity> youtubePlayerActivityMembersInjector;

  private MembersInjector<ShowferActivity> showferActivityMembersInjector;

  private MembersInjector<RateActivity> rateActivityMembersInjector;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<ShowferFragment> showferFragmentMembersInjector;

  private MembersInjector<TrendingFragment> trendingFragmentMembersInjector;

  private MembersInjector<NoConnectFragment> noConnectFragmentMembersInjector;

  /**
   * Read only by the DataLoader injector.
   */
  private Provider<ShowferApi> provideShowferApiProvider;

  private MembersInjector<DataLoader> dataLoaderMembersInjector;

  /**
   * Read only by the YoutubeDataLoader injector.
   */
  private Provider<YoutubeApi> provideYoutubeApiProvider;

  private MembersInjector<YoutubeDataLoader> youtubeDataLoaderMembersInjector;

  private MembersInjector<ChannelsAdapter> channelsAdapterMembersInjector;

  private MembersInjector<RateDialogFragment> rateDialogFragmentMembersInjector;

  private MembersInjector<DraggableChannelsAdapter> draggableChannelsAdapterMembersInjector;

  private MembersInjector<PlayerFragment> playerFragmentMembersInjector;

  private MembersInjector<YoutubeVideoAdapter> youtubeVideoAdapterMembersInjector;

  private MembersInjector<HistoryFragment> historyFragmentMembersInjector;

  private MembersInjector<HistoryAdapter> historyAdapterMembersInjector;

  private MembersInjector<CategoriesAdapter> categoriesAdapterMembersInjector;

  private MembersInjector<LanguagesAdapter> languagesAdapterMembersInjector;

  private MembersInjector<LocationsAdapter> locationsAdapterMembersInjector;

  private MembersInjector<HeaderFooterAdapter> headerFooterAdapterMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * appModule; the assert fires only when JVM assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts configuration; appModule(...) must be called on the returned builder before build(), or
   * build throws.
   */
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck calls the module factory on the first get() only and caches the result, so for
    // example the Bus is built when the first injected target asks for it, not here.
    this.provideBusProvider = DoubleCheck.provider(AppModule_ProvideBusFactory.create(builder.appModule));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));
    this.provideRealmDifOperationProvider = DoubleCheck.provider(AppModule_ProvideRealmDifOperationFactory.create(builder.appModule));
    this.provideDataLoaderProvider = DoubleCheck.provider(AppModule_ProvideDataLoaderFactory.create(builder.appModule));
    this.provideMixpanelToolsProvider = DoubleCheck.provider(AppModule_ProvideMixpanelToolsFactory.create(builder.appModule));
    // Each provider field must already be assigned when an injector that takes it is created,
    // because create receives the field's current value. Moving a provider assignment below its
    // first user would hand that injector null. Argument order follows each target's create
    // signature, which differs by type: activities list the bus first, while fragments list the
    // Realm operation first.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider, provideRealmDifOperationProvider, provideDataLoaderProvider, provideMixpanelToolsProvider);
    this.coachActivityMembersInjector = CoachActivity_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider, provideRealmDifOperationProvider, provideDataLoaderProvider, provideMixpanelToolsProvider);
    this.coachTabFragmentMembersInjector = CoachTabFragment_MembersInjector.create(provideRealmDifOperationProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideMixpanelToolsProvider, provideBusProvider);
    this.categoriesActivityMembersInjector = CategoriesActivity_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider, provideRealmDifOperationProvider, provideDataLoaderProvider, provideMixpanelToolsProvider);
    // Assigned just before the first injector that needs it, the YoutubePlayerActivity one on the
    // next line.
    this.provideYoutubeDataLoaderProvider = DoubleCheck.provider(AppModule_ProvideYoutubeDataLoaderFactory.create(builder.appModule));
    this.youtubePlayerActivityMembersInjector = YoutubePlayerActivity_MembersInjector.create(provideDataLoaderProvider, provideBusProvider, provideSharedPreferencesProvider, provideRealmDifOperationProvider, provideYoutubeDataLoaderProvider);
    this.showferActivityMembersInjector = ShowferActivity_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider, provideRealmDifOperationProvider, provideDataLoaderProvider, provideMixpanelToolsProvider);
    this.rateActivityMembersInjector = RateActivity_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider, provideRealmDifOperationProvider, provideDataLoaderProvider, provideMixpanelToolsProvider);
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(provideRealmDifOperationProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideMixpanelToolsProvider, provideBusProvider);
    this.showferFragmentMembersInjector = ShowferFragment_MembersInjector.create(provideRealmDifOperationProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideMixpanelToolsProvider, provideBusProvider);
    this.trendingFragmentMembersInjector = TrendingFragment_MembersInjector.create(provideRealmDifOperationProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideMixpanelToolsProvider, provideBusProvider);
    this.noConnectFragmentMembersInjector = NoConnectFragment_MembersInjector.create(provideRealmDifOperationProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideMixpanelToolsProvider, provideBusProvider);
    // Assigned just before its only user, the DataLoader injector.
    this.provideShowferApiProvider = DoubleCheck.provider(AppModule_ProvideShowferApiFactory.create(builder.appModule));
    // DataLoader receives the ShowferApi plus the shared preferences, Realm operation and bus, but
    // no MixpanelTools.
    this.dataLoaderMembersInjector = DataLoader_MembersInjector.create(provideShowferApiProvider, provideSharedPreferencesProvider, provideRealmDifOperationProvider, provideBusProvider);
    // Assigned just before its only user, the YoutubeDataLoader injector.
    this.provideYoutubeApiProvider = DoubleCheck.provider(AppModule_ProvideYoutubeApiFactory.create(builder.appModule));
    this.youtubeDataLoaderMembersInjector = YoutubeDataLoader_MembersInjector.create(provideYoutubeApiProvider, provideSharedPreferencesProvider, provideBusProvider);
    this.channelsAdapterMembersInjector = ChannelsAdapter_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideRealmDifOperationProvider, provideMixpanelToolsProvider);
    // RateDialogFragment receives only the preferences provider.
    this.rateDialogFragmentMembersInjector = RateDialogFragment_MembersInjector.create(provideSharedPreferencesProvider);
    this.draggableChannelsAdapterMembersInjector = DraggableChannelsAdapter_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideRealmDifOperationProvider, provideMixpanelToolsProvider);
    this.playerFragmentMembersInjector = PlayerFragment_MembersInjector.create(provideRealmDifOperationProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideMixpanelToolsProvider, provideBusProvider);
    // YoutubeVideoAdapter receives the bus alone.
    this.youtubeVideoAdapterMembersInjector = YoutubeVideoAdapter_MembersInjector.create(provideBusProvider);
    this.historyFragmentMembersInjector = HistoryFragment_MembersInjector.create(provideRealmDifOperationProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideMixpanelToolsProvider, provideBusProvider);
    this.historyAdapterMembersInjector = HistoryAdapter_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider, provideDataLoaderProvider, provideRealmDifOperationProvider, provideMixpanelToolsProvider);
    // CategoriesAdapter gets the bus and MixpanelTools; the language and location adapters that
    // follow get the bus and preferences instead.
    this.categoriesAdapterMembersInjector = CategoriesAdapter_MembersInjector.create(provideBusProvider, provideMixpanelToolsProvider);
    this.languagesAdapterMembersInjector = LanguagesAdapter_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider);
    this.locationsAdapterMembersInjector = LocationsAdapter_MembersInjector.create(provideBusProvider, provideSharedPreferencesProvider);
    // HeaderFooterAdapter receives only preferences.
    this.headerFooterAdapterMembersInjector = HeaderFooterAdapter_MembersInjector.create(provideSharedPreferencesProvider);
  }

  @Override
  public void inject(ShowferApp target) {
    // ShowferApp has no members to inject here, so the no-op injector leaves the target unchanged.
    MembersInjectors.<ShowferApp>noOp().injectMembers(target);
  }

  @Override
  public void inject(MainActivity activity) {
    // Fills MainActivity's fields from the shared providers; calling it again on the same object
    // assigns the same cached instances.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CoachActivity activity) {
    coachActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CoachTabFragment activity) {
    // The parameter is named activity but receives a fragment; its injector takes the same five
    // services as the other fragments.
    coachTabFragmentMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CategoriesActivity activity) {
    categoriesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(YoutubePlayerActivity activity) {
    // YoutubePlayerActivity is the only activity given the YouTube loader, and unlike the other
    // activities it receives no MixpanelTools.
    youtubePlayerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShowferActivity activity) {
    showferActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RateActivity activity) {
    rateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    // Fragments get the same five shared services as most activities, so a fragment and its host
    // activity see the same Bus and Realm operation.
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ShowferFragment fragment) {
    showferFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TrendingFragment fragment) {
    trendingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NoConnectFragment fragment) {
    noConnectFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DataLoader dataLoader) {
    // Sets a DataLoader's API client, preferences, Realm operation and bus from this component's
    // cached providers.
    dataLoaderMembersInjector.injectMembers(dataLoader);
  }

  @Override
  public void inject(YoutubeDataLoader dataLoader) {
    // Sets a YoutubeDataLoader's YouTube API client, preferences and bus.
    youtubeDataLoaderMembersInjector.injectMembers(dataLoader);
  }

  @Override
  public void inject(ChannelsAdapter adapter) {
    // Channel, draggable channel and history adapters each receive the bus, preferences, data
    // loader, Realm operation and MixpanelTools.
    channelsAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(RateDialogFragment dialogFragment) {
    // Only the preferences field is set on the dialog.
    rateDialogFragmentMembersInjector.injectMembers(dialogFragment);
  }

  @Override
  public void inject(DraggableChannelsAdapter adapter) {
    draggableChannelsAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(PlayerFragment fragment) {
    playerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(YoutubeVideoAdapter adapter) {
    youtubeVideoAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(HistoryFragment fragment) {
    historyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HistoryAdapter adapter) {
    historyAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(CategoriesAdapter adapter) {
    categoriesAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(LanguagesAdapter adapter) {
    languagesAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(LocationsAdapter adapter) {
    locationsAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(HeaderFooterAdapter adapter) {
    headerFooterAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(MixpanelTools mixpanelTools) {
    // MixpanelTools has nothing to inject, so this call leaves the object unchanged, as with
    // ShowferApp.
    MembersInjectors.<MixpanelTools>noOp().injectMembers(mixpanelTools);
  }

  /**
   * Collects the single AppModule that every factory in initialize reads from.
   */
  public static final class Builder {
    private AppModule appModule;
    
    private Builder() {  
    }
    
    public AppComponent build() {  
      // Fails fast with an IllegalStateException naming the module class, instead of letting a
      // null module reach the factories.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Hands over the builder itself; only its appModule is read, during initialize.
      return new DaggerAppComponent(this);
    }
    
    public Builder appModule(AppModule appModule) {  
      // checkNotNull throws a NullPointerException for a null module. A second call replaces the
      // module set earlier, and returning the builder allows chaining before build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
