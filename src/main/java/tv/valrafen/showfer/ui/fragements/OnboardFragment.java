/*
 * Shows the onboarding screen, which hosts the language and location settings screen. When the
 * done view is clicked, it sends the user's chosen language and country ids to the loader and then
 * opens the main screen. Views are bound first and dependencies injected next, so preferences and
 * loader are set before any click can read them.
 */
package tv.valrafen.showfer.ui.fragements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.ui.activities.MainActivity;

public class OnboardFragment extends ShowferFragment {


    @InjectView(R.id.content_language_settings)
    FrameLayout contentLanguageSettings;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_onboard, container, false);
        // Through the generated view injector, this sets contentLanguageSettings and attaches the
        // done click listener.
        ButterKnife.inject(this, v);
        getShowferApp().getAppComponent().inject(this);

        // Show the language and location settings inside the onboarding screen; a recreated
        // screen has them back from the fragment manager.
        if (savedInstanceState == null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_language_settings, new UserPreferenceFragment()).commit();
        }
        return v;
    }

    @OnClick(R.id.done)
    public void onDoneClick() {
        // Each model id is turned into an int with intValue. An empty selection still produces an
        // empty list, and that empty list is sent to the loader.
        ArrayList<Integer> languagesId = new ArrayList<>();
        ArrayList<Integer> locationsId = new ArrayList<>();
        List<LanguageModel> selectedLanguages = preferences.getUserLanguages();
        List<CountryModel> selectedLocations = preferences.getUserCountries();
        for (LanguageModel language : selectedLanguages) {
            languagesId.add(language.getId().intValue());
        }

        for (CountryModel location : selectedLocations) {
            locationsId.add(location.getId().intValue());
        }

        // Languages are sent before locations, and both calls are made before the main screen
        // starts.
        loader.updateLanguagesForUser(languagesId);
        loader.updateLocationsForUser(locationsId);
        Intent i = new Intent(getActivity(), MainActivity.class);
        startActivity(i);
        // Finishing the host activity takes onboarding off the back stack, so pressing back on the
        // main screen does not return here.
        getActivity().finish();
    }
}
