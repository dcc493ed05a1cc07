/*
 * Carries the profile request's outcome together with the user's countries and languages.
 * Subscribers should read the type first, since an empty list alone cannot tell a failed load from
 * a user who has chosen nothing.
 */
package tv.valrafen.showfer.events;

import java.util.List;

import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;

/**
 * Result of DataLoader.getProfileInfo: the user's countries and languages (empty lists on failure).
 */
public class ProfileEvent {

    public enum Type {
        SUCCESSFULLY, FAIL
    }

    private final Type type;
    /**
     * Both lists are stored as given, not copied, so later changes the sender makes to them show
     * through this event.
     */
    private final List<CountryModel> userLocations;
    private final List<LanguageModel> userLanguages;

    public ProfileEvent(Type type, List<CountryModel> userLocations, List<LanguageModel> userLanguages) {
        this.type = type;
        this.userLocations = userLocations;
        this.userLanguages = userLanguages;
    }

    public Type getType() {
        return type;
    }

    public List<CountryModel> getUserLocations() {
        return userLocations;
    }

    public List<LanguageModel> getUserLanguages() {
        return userLanguages;
    }
}
