/*
 * Lists the countries held in Realm with a name search and lets the user pick which ones are saved
 * as preferred locations. onCreateView binds views, hooks up the search box, injects dependencies
 * and runs init. init sets up the RecyclerView, loads rows from Realm and requests all countries
 * from the loader. The @Subscribe handlers reload the list after an update and rewrite the saved
 * countries on a single or select-all toggle. checkSelectAll updates the activity's select-all
 * label from the listed and saved counts.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.squareup.otto.Subscribe;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.events.OnSelectLocationEvent;
import tv.valrafen.showfer.events.SelectAllEvent;
import tv.valrafen.showfer.events.UpdateCompletedEvent;
import tv.valrafen.showfer.ui.adapters.LocationsAdapter;

public class LocationsFragment extends ShowferFragment {

        @InjectView(R.id.content_locations) RecyclerView locations;
        @InjectView(R.id.search_bar) SearchView searchBar;

        private LocationsAdapter locationsAdapter;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
              View view = inflater.inflate(R.layout.fragment_locations, container, false);
              ButterKnife.inject(this, view);
                // Typing filters by name, and an empty query reloads every location. Returning
                // false keeps SearchView's default behaviour.
                searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String s) {
                                return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String s) {
                                if(s.length() > 0) {
                                        updateWithName(s);
                                } else {
                                        updateAdapter();
                                }
                                return false;
                        }
                });
                // Dependencies are injected before init, since init reads realmOperation,
                // preferences and loader.
                getShowferApp().getAppComponent().inject(this);
                init();

                // The toolbar title is found in the activity, not in the fragment view, and is set
                // only when present.
                TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
                if (toolbarTitle != null){
                        toolbarTitle.setText(getString(R.string.select_location).toUpperCase());
                }

                return view;
        }

        @OnClick(R.id.search_bar)
        public void onSearhBarClick() {
                // Opens the search view's text field when any part of the bar is tapped.
                searchBar.setIconified(false);
        }

        private void init() {

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
                locationsAdapter = new LocationsAdapter(getActivity());

                locations.setLayoutManager(mLayoutManager);
                locations.setItemAnimator(animator);
                locations.setAdapter(locationsAdapter);

                locations.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider_channels_horizontal), true));

                // The list is shown from local data first, ahead of the loader request below.
                updateAdapter();

                loader.getAllCountries();
        }

        @Subscribe
        public void onUpdateCompletedEvent(UpdateCompletedEvent event) {
                // The adapter is emptied and rebuilt from Realm after the stored data changes.
                locationsAdapter.clear();
                updateAdapter();
        }

        @Subscribe
        public void onSelectAllEvent(SelectAllEvent event) {
                // The saved list starts empty. When the adapter is not already all-selected, every
                // listed country is saved. Otherwise the empty list clears the selection.
                List<CountryModel> countryModels = new ArrayList<>();
                if(!locationsAdapter.isSelectAll())
                        countryModels = locationsAdapter.getCountries();
                preferences.setUserCountries(countryModels);
                locationsAdapter.setSelectedLocations(countryModels);
                checkSelectAll();
        }

        @Subscribe
        public void onSelectLocationEvent(OnSelectLocationEvent event) {
                CountryModel selectedLocation = event.getSelectedLocation();
                List<CountryModel> savedLocations = preferences.getUserCountries();

                // Flips one country: it is removed if saved and appended if not. For example,
                // saved [X, Y] with X tapped leaves [Y]. This relies on CountryModel's equals. The
                // adapter receives the list re-read from preferences.
                if(savedLocations.contains(selectedLocation)) {
                        savedLocations.remove(selectedLocation);
                } else {
                        savedLocations.add(selectedLocation);
                }

                preferences.setUserCountries(savedLocations);
                locationsAdapter.setSelectedLocations(preferences.getUserCountries());
                checkSelectAll();
        }

        private void checkSelectAll() {

                // The guard skips the label update when the adapter is not yet built.
                if (locationsAdapter != null) {
                        TextView selectAllTextView = getActivity().findViewById(R.id.select_all);
                        if (selectAllTextView != null) {
                                // Only the sizes are compared. With 30 listed and 30 saved the
                                // label reads deselect all, and with 30 listed and 4 saved it
                                // reads select all.
                                if (locationsAdapter.getCountries().size() != preferences.getUserCountries().size()) {
                                        selectAllTextView.setText(R.string.select_all);
                                } else {
                                        selectAllTextView.setText(R.string.deselect_all);
                                }
                        }
                }
        }

        private void updateAdapter() {
                Realm realm = realmOperation.getRealm();
                // Results are detached with copyFromRealm so they stay usable after realm.close()
                // below. The label is refreshed afterwards.
                List<CountryModel> locations = realmOperation.getLocations(realm);
                locationsAdapter.add(realm.copyFromRealm(locations), preferences.getUserCountries());
                realm.close();
                checkSelectAll();
        }

        private void updateWithName(String searchName) {
                Realm realm = realmOperation.getRealm();
                // The filtered variant of updateAdapter. It skips checkSelectAll, so the label
                // keeps its previous state during a search.
                List<CountryModel> locations = realmOperation.getLocations(realm, searchName);
                locationsAdapter.add(realm.copyFromRealm(locations), preferences.getUserCountries());
                realm.close();
        }
}
