/*
 * Links CountryModel to CheckableAdapter. The base class keeps the rows and the checked set. This
 * class supplies each country's name and the event a tap produces. add, setSelectedLocations and
 * getCountries only forward to replace, select and shown under location names.
 */
package tv.valrafen.showfer.ui.adapters;

import android.content.Context;

import java.util.List;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.events.OnSelectLocationEvent;

/**
 * Countries with a check for the selected ones; a tap posts OnSelectLocationEvent.
 */
public class LocationsAdapter extends CheckableAdapter<CountryModel> {

    public LocationsAdapter(Context context) {
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Despite its name, this forwards to replace and hands over both lists in one call.
     */
    public void add(List<CountryModel> countries, List<CountryModel> selectedLocations) {
        replace(countries, selectedLocations);
    }

    public void setSelectedLocations(List<CountryModel> selectedLocations) {
        select(selectedLocations);
    }

    public List<CountryModel> getCountries() {
        return shown();
    }

    @Override
    String nameOf(CountryModel country) {
        return country.getName();
    }

    @Override
    Object selectionEvent(CountryModel country) {
        // Wraps the tapped country in a new event each time.
        return new OnSelectLocationEvent(country);
    }
}
