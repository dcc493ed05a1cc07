/*
 * Dagger component that connects AppModule's providers to the app objects listed below. Each
 * inject method fills the @Inject fields of the one type it takes, using bindings from AppModule.
 * Because the component is @Singleton, every @Singleton provider there yields one shared instance
 * per component.
 */
package tv.valrafen.showfer.di;

import dagger.Component;

import javax.inject.Singleton;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.DataLoader;
import tv.valrafen.showfer.network.YoutubeDataLoader;
import tv.valrafen.showfer.ui.activities.CategoriesActivity;
import tv.valrafen.showfer.ui.activities.CoachActivity;
import tv.valrafen.showfer.ui.activities.MainActivity;
import tv.valrafen.showfer.ui.activities.RateActivity;
import tv.valrafen.showfer.ui.activities.ShowferActivity;
import tv.valrafen.showfer.ui.activities.YoutubePlayerActivity;
import tv.valrafen.showfer.ui.adapters.CategoriesAdapter;
import tv.valrafen.showfer.ui.adapters.ChannelsAdapter;
import tv.valrafen.showfer.ui.adapters.DraggableChannelsAdapter;
import tv.valrafen.showfer.ui.adapters.HeaderFooterAdapter;
import tv.valrafen.showfer.ui.adapters.HistoryAdapter;
import tv.valrafen.showfer.ui.adapters.LanguagesAdapter;
import tv.valrafen.showfer.ui.adapters.LocationsAdapter;
import tv.valrafen.showfer.ui.adapters.YoutubeVideoAdapter;
import tv.valrafen.showfer.ui.dialogs.RateDialogFragment;
import tv.valrafen.showfer.ui.fragements.CoachTabFragment;
import tv.valrafen.showfer.ui.fragements.HistoryFragment;
import tv.valrafen.showfer.ui.fragements.HomeFragment;
import tv.valrafen.showfer.ui.fragements.NoConnectFragment;
import tv.valrafen.showfer.ui.fragements.PlayerFragment;
import tv.valrafen.showfer.ui.fragements.ShowferFragment;
import tv.valrafen.showfer.ui.fragements.TrendingFragment;

@Component(modules = AppModule.class)
@Singleton
public interface AppComponent  {
    /**
     * Overloads are chosen by the argument's static type, so a subclass passed as its parent type
     * gets only the parent's fields injected. Each new class that needs injection needs its own
     * method here.
     */
    void inject(ShowferApp app);
    void inject(MixpanelTools tools);
    void inject(DataLoader dataLoader);
    void inject(YoutubeDataLoader dataLoader);
    void inject(CategoriesActivity activity);
    void inject(CoachActivity activity);
    void inject(MainActivity activity);
    void inject(RateActivity activity);
    void inject(ShowferActivity activity);
    void inject(YoutubePlayerActivity activity);
    void inject(CategoriesAdapter adapter);
    void inject(ChannelsAdapter adapter);
    void inject(DraggableChannelsAdapter adapter);
    void inject(HeaderFooterAdapter adapter);
    void inject(HistoryAdapter adapter);
    void inject(LanguagesAdapter adapter);
    void inject(LocationsAdapter adapter);
    void inject(YoutubeVideoAdapter adapter);
    void inject(RateDialogFragment dialogFragment);
    void inject(CoachTabFragment tabFragment);
    void inject(HistoryFragment fragment);
    void inject(HomeFragment fragment);
    void inject(NoConnectFragment fragment);
    void inject(PlayerFragment fragment);
    void inject(ShowferFragment fragment);
    void inject(TrendingFragment fragment);
}
