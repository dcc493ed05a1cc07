/*
 * Carries the tapped country row's model over the bus to whichever screen handles the choice; it
 * only holds the model.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.database.models.CountryModel;

/**
 * A country row was tapped.
 */
public class OnSelectLocationEvent {

    private final CountryModel selectedLocation;

    public OnSelectLocationEvent(CountryModel selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public CountryModel getSelectedLocation() {
        return selectedLocation;
    }
}
