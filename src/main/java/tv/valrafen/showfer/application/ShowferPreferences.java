/*
 * Wraps one private SharedPreferences file that holds session and profile state: server addresses,
 * API token, account, login flags and type, display name, photo, rating, and the chosen countries
 * and languages. Each setter writes a single key with apply(), which saves asynchronously, and
 * getters supply defaults when a key is absent. Country and language lists are stored as Gson JSON
 * strings, with an empty string meaning none. isNeedOnboardConfigure reads those same two keys.
 * performLogout clears the session through the setters and leaves login type, rating and the
 * first-launch flags untouched.
 */
package tv.valrafen.showfer.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;

public class ShowferPreferences {

    private static final String PREFERENCES_KEY = "SHOWER_SHARED_PREFERENCES";

    private static final String BASE_URL_KEY = "BASE_URL_KEY";
    private static final String YOUTUBE_API_URL_KEY = "YOUTUBE_API_URL_KEY";
    private static final String API_TOKEN = "API_TOKEN";
    private static final String ACCOUNT = "ACCOUNT";
    private static final String TOKEN_TIME = "TOKEN_TIME";
    private static final String LOGIN_IN = "LOGIN_IN";
    private static final String USER_COUNTRIES = "USER_COUNTRIES";
    private static final String USER_LANGUAGES = "USER_LANGUAGES";
    private static final String USER_LOGIN_TYPE = "USER_LOGIN_TYPE";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_PHOTO = "USER_PHOTO";
    private static final String USER_RATING = "USER_RATING";
    private static final String FIRST_LOGIN_IN = "FIRST_LOGIN_IN";
    private static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    private static final String AERS_CONFIG_INIT = "AERS_CONFIG_INIT";
    private static final String DEFAULT_PASS = "API_TOKEN";

    private SharedPreferences sharedPreferences;

    /**
     * Persisted by ordinal through setLoginType, so the declaration order of these constants is
     * part of the stored format.
     */
    public enum LoginType {
        NoLogin,
        FacebookType,
        GooglePlusType
    }

    public ShowferPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    public String getBaseUrl() {
        return sharedPreferences.getString(BASE_URL_KEY, ShowferApp.HTTP_SERVER);
    }

    public void setBaseUrl(String baseUrl) {
        sharedPreferences.edit().putString(BASE_URL_KEY, baseUrl).apply();
    }

    public String getYoutubeApiUrl() {
        return sharedPreferences.getString(YOUTUBE_API_URL_KEY, ShowferApp.URL_YOUTUBE_API);
    }

    public void setYoutubeApiUrl(String youtubeApiUrl) {
        sharedPreferences.edit().putString(YOUTUBE_API_URL_KEY, youtubeApiUrl).apply();
    }

    public String getAccount() {
        return sharedPreferences.getString(ACCOUNT, null);
    }

    public void setAccount(String account) {
        sharedPreferences.edit().putString(ACCOUNT, account).apply();
    }

    public String getApiToken() {
        return sharedPreferences.getString(API_TOKEN, null);
    }

    public void setApiToken(String token) {
        // Removes every "Bearer " occurrence, so "Bearer abc" is stored as "abc". A null token
        // stays null, and SharedPreferences treats putString with null as removing the key, so
        // getApiToken then returns null.
        String s = token != null ? token.replace("Bearer ", "") : token;
        sharedPreferences.edit().putString(API_TOKEN, s).apply();
    }

    public String getUserPassword() {
        return "$DEFAULT_USER_PASSWORD";
    }

    private void setUserPassword(String pass) {
        sharedPreferences.edit().putString(API_TOKEN, pass).apply();
    }

    /**
     * Returns 0 when no time has been stored.
     */
    public Long getTokenTime() {
        return sharedPreferences.getLong(TOKEN_TIME, 0);
    }

    /**
     * putLong takes a primitive, so passing a null Long throws NullPointerException on unboxing.
     */
    public void setTokenTime(Long time) {
        sharedPreferences.edit().putLong(TOKEN_TIME, time).apply();
    }

    public boolean isLoginIn() {
        return this.sharedPreferences.getBoolean(LOGIN_IN, false);
    }

    public void setLoginIn(boolean isLogin) {
        this.sharedPreferences.edit().putBoolean(LOGIN_IN, isLogin).apply();
    }

    /**
     * Non-empty lists are serialised to JSON; an empty list stores an empty string, which
     * getUserCountries and isNeedOnboardConfigure read as "no countries". A null list throws on
     * size().
     */
    public void setUserCountries(List countries) {
        if (countries.size() > 0) {
            Gson gson = new Gson();
            String jsonCountries = gson.toJson(countries);
            sharedPreferences.edit().putString(USER_COUNTRIES, jsonCountries).apply();
        } else {
            sharedPreferences.edit().putString(USER_COUNTRIES, "").apply();
        }
    }

    /**
     * Same scheme as setUserCountries: JSON for a non-empty list, an empty string for an empty
     * one.
     */
    public void setUserLanguages(List languages) {
        if (languages.size() > 0) {
            Gson gson = new Gson();
            String jsonLanguages = gson.toJson(languages);
            sharedPreferences.edit().putString(USER_LANGUAGES, jsonLanguages).apply();
        } else {
            sharedPreferences.edit().putString(USER_LANGUAGES, "").apply();
        }
    }

    /**
     * Returns a fresh empty list when the stored string is missing or empty; otherwise Gson
     * rebuilds CountryModel objects from the saved JSON.
     */
    public List<CountryModel> getUserCountries() {
        Gson gson = new Gson();

        List<CountryModel> userCountries = new ArrayList<>();

        String jsonCountries = sharedPreferences.getString(USER_COUNTRIES, "");

        if (jsonCountries.length() > 0) {
            // The anonymous TypeToken subclass keeps the generic element type, which plain
            // List.class would lose to erasure, so Gson builds CountryModel objects.
            Type countriesType = new TypeToken<List<CountryModel>>() {
            }.getType();
            userCountries = gson.fromJson(jsonCountries, countriesType);
        }
        return userCountries;
    }

    public List<LanguageModel> getUserLanguages() {
        Gson gson = new Gson();

        List<LanguageModel> userLanguages = new ArrayList<>();

        String jsonLanguages = sharedPreferences.getString(USER_LANGUAGES, "");

        if (jsonLanguages.length() > 0) {
            Type languagesType = new TypeToken<List<LanguageModel>>() {
            }.getType();
            userLanguages = gson.fromJson(jsonLanguages, languagesType);
        }
        return userLanguages;
    }

    /**
     * True only when both keys are missing or empty; a stored country or a stored language alone
     * is enough to skip onboarding.
     */
    public boolean isNeedOnboardConfigure() {
        return this.sharedPreferences.getString(USER_LANGUAGES, "").length() == 0 &&
                this.sharedPreferences.getString(USER_COUNTRIES, "").length() == 0;
    }

    /**
     * Resets the token, account, name, photo, country and language lists, and login flag. Because
     * the lists become empty strings, isNeedOnboardConfigure is true again afterwards.
     */
    public void performLogout() {
        this.setApiToken(null);
        this.setAccount(null);
        this.setUserPassword("");
        this.setUserName("");
        this.setUserPhoto("");
        this.setUserCountries(new ArrayList<>());
        this.setUserLanguages(new ArrayList<>());
        this.setLoginIn(false);
    }

    public void setLoginType(LoginType loginType) {
        // Because the ordinal is stored, reordering or inserting constants changes what values
        // already saved on a device mean.
        sharedPreferences.edit().putInt(USER_LOGIN_TYPE, loginType.ordinal()).apply();
    }

    public LoginType getLoginType() {
        // An unset key reads as NoLogin. A stored ordinal outside the current constants would
        // throw ArrayIndexOutOfBoundsException.
        return LoginType.values()[sharedPreferences.getInt(USER_LOGIN_TYPE, LoginType.NoLogin.ordinal())];
    }

    public void setUserName(String userName) {
        sharedPreferences.edit().putString(USER_NAME, userName).apply();
    }

    public String getUserName() {
        // "Guest" appears only when no name was ever stored; performLogout writes an empty string,
        // so after logout this returns "".
        return sharedPreferences.getString(USER_NAME, "Guest");
    }

    public void setUserPhoto(String photoUrl) {
        sharedPreferences.edit().putString(USER_PHOTO, photoUrl).apply();
    }

    public String getUserPhoto() {
        return sharedPreferences.getString(USER_PHOTO, "");
    }

    public void setUserRating(int rating) {
        sharedPreferences.edit().putInt(USER_RATING, rating).apply();
    }

    public int getUserRating() {
        return sharedPreferences.getInt(USER_RATING, 0);
    }

    public boolean isFirstLogIn() {
        // Defaults to true until setFirstLogin(false) has been called.
        return this.sharedPreferences.getBoolean(FIRST_LOGIN_IN, true);

    }

    public void setFirstLogin(boolean isFirstLogIn) {
        this.sharedPreferences.edit().putBoolean(FIRST_LOGIN_IN, isFirstLogIn).apply();
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install reports a first launch until setFirstLaunch(false)
        // is stored.
        return this.sharedPreferences.getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean isFirstLaunch) {
        this.sharedPreferences.edit().putBoolean(FIRST_LAUNCH, isFirstLaunch).apply();
    }

    public boolean isAersConfigInit() {
        // Also defaults to true when the key has never been written.
        return this.sharedPreferences.getBoolean(AERS_CONFIG_INIT, true);

    }

    public void setAersConfigInit(boolean isInit) {
        this.sharedPreferences.edit().putBoolean(AERS_CONFIG_INIT, isInit).apply();
    }

}
