/*
 * Filled from JSON by field name; the server's locations key holds countries, and either list
 * stays null when its key is absent.
 */
package tv.valrafen.showfer.network.Responses;

import java.util.List;

import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;

/**
 * Answer of /users/profile: the user's countries and languages.
 */
public class UserResponse {

    private List<CountryModel> locations;
    private List<LanguageModel> languages;

    public List<CountryModel> getLocations() {
        return locations;
    }

    public List<LanguageModel> getLanguages() {
        return languages;
    }
}
