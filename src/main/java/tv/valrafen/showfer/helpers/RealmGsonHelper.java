/*
 * Builds a new Gson on every call. Its exclusion skips any field whose declaring class is
 * RealmObject itself, while the fields of model subclasses are kept.
 */
package tv.valrafen.showfer.helpers;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import tv.valrafen.showfer.application.ShowferApp;

/**
 * Gson for REST responses: leaves out the fields Realm's base class declares and reads dates in
 * the server's format.
 */
public class RealmGsonHelper {

    public static Gson getRealmGson() {
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Matches on the declaring class, not on the field type, so a model field
                        // that holds a RealmObject is still serialized.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole class is ever skipped; the filtering happens field by field.
                        return false;
                    }
                })
                .setDateFormat(ShowferApp.DATE_FORMAT_SERVER)
                .create();
    }
}
