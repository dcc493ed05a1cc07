/*
 * Shows the user's chosen countries and languages in two non-scrolling lists and toggles entries
 * in the stored preferences when selection events arrive on the event bus. onCreateView binds the
 * views, injects dependencies, builds both adapters and loads the saved selections. onResume
 * clears and reloads them, and onDestroyView unbinds the views. Each event handler reads the saved
 * list, adds or removes the picked item, writes the list back, then re-reads preferences into its
 * adapter.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.List;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.events.OnSelectLanguageEvent;
import tv.valrafen.showfer.events.OnSelectLocationEvent;
import tv.valrafen.showfer.helpers.NotScrollLinerLayoutManager;
import tv.valrafen.showfer.helpers.RecycleViewUtils;
import tv.valrafen.showfer.ui.adapters.LanguagesAdapter;
import tv.valrafen.showfer.ui.adapters.LocationsAdapter;

public class UserPreferenceFragment extends ShowferFragment{

    @InjectView(R.id.content_countries)
    RecyclerView contentCountries;
    @InjectView(R.id.content_languages)
    RecyclerView contentLanguages;

    private LanguagesAdapter languagesAdapter;
    private LocationsAdapter locationsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_preference, container, false);
        // Binding must come first, because contentCountries and contentLanguages are null until it
        // runs and both are used just below.
        ButterKnife.inject(this, view);

        // Component injection sets the preferences field, which the selection loading below reads,
        // so it must happen before that point.
        getShowferApp().getAppComponent().inject(this);
        locationsAdapter = new LocationsAdapter(getActivity());
        languagesAdapter = new LanguagesAdapter(getActivity());
        locationsAdapter.setAdapterForSelectedItem(true);
        languagesAdapter.setAdapterForSelectedItem(true);
        RecycleViewUtils.prepareSwipeableRecycleView(getActivity(), contentCountries, locationsAdapter, getString(R.string.locations),
                new NotScrollLinerLayoutManager(getActivity()),
                R.drawable.divider_settings_horizontal, R.layout.header_settings, true);
        RecycleViewUtils.prepareSwipeableRecycleView(getActivity(), contentLanguages, languagesAdapter, getString(R.string.languages),
                new NotScrollLinerLayoutManager(getActivity()),
                R.drawable.divider_settings_horizontal, R.layout.header_settings, true);
        // Selections are loaded only after both lists are prepared with their adapters.
        locationsAdapter.setSelectedLocations(preferences.getUserCountries());
        languagesAdapter.setSelectedLanguages(preferences.getUserLanguages());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both adapters are created together only in onCreateView, so checking one shows whether
        // the view has been built. Before that, there is nothing to refresh.
        if(languagesAdapter != null){
            // Clearing first makes the lists reflect the preferences as stored now rather than the
            // contents held before the pause.
            locationsAdapter.clear();
            languagesAdapter.clear();
            locationsAdapter.setSelectedLocations(preferences.getUserCountries());
            languagesAdapter.setSelectedLanguages(preferences.getUserLanguages());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Subscribe
    public void OnSelectLocationEvent(final OnSelectLocationEvent event){

        // Location events that arrive while the fragment is not visible are ignored and leave the
        // stored countries unchanged.
        if(isVisible()) {
            CountryModel selectedLocation = event.getSelectedLocation();
            List<CountryModel> savedLocations = preferences.getUserCountries();
            // Toggle by equality. With saved [A, B], selecting B gives [A], and selecting C gives
            // [A, B, C]. remove drops only the first equal entry.
            if(savedLocations.contains(selectedLocation)){
                savedLocations.remove(selectedLocation);
            } else {
                savedLocations.add(selectedLocation);
            }
            // After writing back, the adapter is fed a fresh read from preferences, so it shows
            // what was stored rather than the local list.
            preferences.setUserCountries(savedLocations);
            locationsAdapter.setSelectedLocations(preferences.getUserCountries());
        }
    }

    @Subscribe
    public void OnSelectLanguageEvent(final OnSelectLanguageEvent event){

        // Unlike the location handler, this one has no visibility check, so every delivered
        // language event changes the stored languages.
        LanguageModel selectedLanguage = event.getSelectedLanguage();
        List<LanguageModel> savedLanguages = preferences.getUserLanguages();
        if(savedLanguages.contains(selectedLanguage)){
            savedLanguages.remove(selectedLanguage);
        } else {
            savedLanguages.add(selectedLanguage);
        }
        preferences.setUserLanguages(savedLanguages);
        languagesAdapter.setSelectedLanguages(preferences.getUserLanguages());
    }

}
