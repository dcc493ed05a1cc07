/*
 * Shows the languages stored in Realm as a searchable list and lets the user choose which of them
 * are saved in preferences. onCreateView binds the views, wires the search box, injects
 * dependencies and calls init. init builds the RecyclerView, fills it from Realm and asks the
 * loader to fetch languages. The @Subscribe handlers then refill the list after an update, or
 * rewrite the saved languages on a single or select-all toggle. checkSelectAll keeps the
 * activity's select-all label in step by comparing how many languages are listed with how many are
 * saved.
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
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.events.OnSelectLanguageEvent;
import tv.valrafen.showfer.events.SelectAllEvent;
import tv.valrafen.showfer.events.UpdateCompletedEvent;
import tv.valrafen.showfer.ui.adapters.LanguagesAdapter;

public class LanguagesFragment extends ShowferFragment{
        
        @InjectView(R.id.content_languages) RecyclerView languages;
        @InjectView(R.id.search_bar) SearchView searchBar;

        private LanguagesAdapter languagesAdapter;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
                View view = inflater.inflate(R.layout.fragment_languages, container, false);
                ButterKnife.inject(this, view);
                // A non-empty query filters the list by name, and clearing the box restores the
                // full list. Both handlers return false, leaving the default SearchView handling
                // in place.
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

                // Injection has to happen before init, because init and the handlers it enables
                // use realmOperation, preferences and loader.
                getShowferApp().getAppComponent().inject(this);
                // The title view lives in the host activity, not in this fragment's layout, so it
                // is looked up there and may be absent.
                TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
                if (toolbarTitle != null){
                        toolbarTitle.setText(getString(R.string.select_language).toUpperCase());
                }
                init();
                return view;
        }

   @OnClick(R.id.search_bar)
   public void onSearchBarLanguageClick() {
           // Expands the search view, so a tap anywhere on the bar opens the text field instead of
           // only a tap on the icon.
           searchBar.setIconified(false);
   }

        private void init() {

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
                languagesAdapter = new LanguagesAdapter(getActivity());

                languages.setLayoutManager(mLayoutManager);
                languages.setItemAnimator(animator);
                languages.setAdapter(languagesAdapter);

                languages.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider_channels_horizontal), true));

                // Fills the list at once from what Realm already holds, without waiting for the
                // loader request on the next step.
                updateAdapter();

                loader.getLanguages();

        }

        @Subscribe
        public void onUpdateCompletedEvent(UpdateCompletedEvent event) {
                // Empties the adapter before refilling it from Realm, so the rows shown come from
                // the updated data.
                languagesAdapter.clear();
                updateAdapter();
        }

        @Subscribe
        public void OnSelectLanguageEvent(OnSelectLanguageEvent event) {
                // Toggles one language in the saved list: it is removed if present and appended if
                // not. For example, saved [A, B] with B tapped gives [A], and with C tapped gives
                // [A, B, C]. contains and remove depend on LanguageModel's equals. The adapter is
                // then given the list read back from preferences, not the local copy.
                LanguageModel selectedLanguage = event.getSelectedLanguage();
                List<LanguageModel> savedLanguages = preferences.getUserLanguages();
                if(savedLanguages.contains(selectedLanguage)) {
                        savedLanguages.remove(selectedLanguage);
                } else {
                        savedLanguages.add(selectedLanguage);
                }
                preferences.setUserLanguages(savedLanguages);
                languagesAdapter.setSelectedLanguages(preferences.getUserLanguages());
                checkSelectAll();
        }

        @Subscribe
        public void onSelectAllEvent(SelectAllEvent event) {
                // The saved list starts empty. If the adapter is not in the select-all state,
                // every listed language is saved. Otherwise the empty list is saved, which
                // deselects everything.
                List<LanguageModel> savedLanguages = new ArrayList<>();
                if(!languagesAdapter.isSelectAll()) {
                        savedLanguages = languagesAdapter.getLanguages();
                }
                preferences.setUserLanguages(savedLanguages);
                languagesAdapter.setSelectedLanguages(savedLanguages);
                checkSelectAll();
        }

        private void updateAdapter() {
                // copyFromRealm detaches the results, so the adapter holds plain objects that stay
                // usable after realm.close() on the following lines.
                Realm realm = realmOperation.getRealm();
                List<LanguageModel> languageModels = realmOperation.getLanguages(realm);
                languagesAdapter.add(realm.copyFromRealm(languageModels), preferences.getUserLanguages());
                realm.close();
                checkSelectAll();
        }

        private void updateWithName(String searchName) {
                Realm realm = realmOperation.getRealm();
                // Same steps as updateAdapter but filtered by searchName. It does not call
                // checkSelectAll, so the label is not refreshed while typing.
                List<LanguageModel> languageModels = realmOperation.getLanguages(realm, searchName);
                languagesAdapter.add(realm.copyFromRealm(languageModels), preferences.getUserLanguages());
                realm.close();
        }

        void checkSelectAll() {

                // The null check covers calls that arrive before init has created the adapter.
                if (languagesAdapter != null) {
                        TextView selectAllTextView = getActivity().findViewById(R.id.select_all);
                        if (selectAllTextView != null) {
                                // Only the counts are compared, not the contents. With 12 listed
                                // and 12 saved the label reads deselect all, and with 12 listed
                                // and 5 saved it reads select all.
                                if (languagesAdapter.getLanguages().size() != preferences.getUserLanguages().size()) {
                                        selectAllTextView.setText(R.string.select_all);
                                } else {
                                        selectAllTextView.setText(R.string.deselect_all);
                                }
                        }
                }
        }
}
