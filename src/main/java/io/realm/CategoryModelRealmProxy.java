/*
 * Supplies the per-type Realm operations for CategoryModel: creating and checking its table,
 * reporting its name and fields, writing objects into a Realm, building them from JSON and making
 * detached copies. Each static method hands its arguments unchanged to ProxyHelper, so the proxy
 * keeps no state and the caller owns the transaction, the Realm and every cache map. Calls that
 * start from a type add CategoryModel.class, while calls that start from an object pass only that
 * object.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.valrafen.showfer.database.models.CategoryModel;

/**
 * Managed CategoryModel: the stored instances are of this class. Every table and copy operation the
 * mediator dispatches here is done by the Realm library's shared ProxyHelper.
 */
public class CategoryModelRealmProxy extends CategoryModel implements RealmObjectProxy {

    /**
     * Package-private, so only code in io.realm can make a proxy; the implicit super() call runs
     * CategoryModel's no-argument constructor.
     */
    CategoryModelRealmProxy(ColumnInfo columnInfo) {
        // The values live in the model's own fields, which columnInfo names; nothing to keep.
    }

    /**
     * The schema calls pass the model class, not this proxy class, so the table is tied to
     * CategoryModel itself.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        return ProxyHelper.initTable(transaction, CategoryModel.class);
    }

    public static ColumnInfo validateTable(ImplicitTransaction transaction) {
        return ProxyHelper.validateTable(transaction, CategoryModel.class);
    }

    public static String getTableName() {
        return ProxyHelper.getTableName(CategoryModel.class);
    }

    public static List<String> getFieldNames() {
        return ProxyHelper.getFieldNames(CategoryModel.class);
    }

    public static CategoryModel copyOrUpdate(Realm realm, CategoryModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return ProxyHelper.copyOrUpdate(realm, object, update, cache);
    }

    public static void insert(Realm realm, CategoryModel object, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, object, cache);
    }

    /**
     * This overload accepts an iterator of any RealmModel and names no class, so nothing here
     * limits the elements to CategoryModel.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, objects, cache);
    }

    public static void insertOrUpdate(Realm realm, CategoryModel object, Map<RealmModel, Long> cache) {
        ProxyHelper.insertOrUpdate(realm, object, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insertOrUpdate(realm, objects, cache);
    }

    /**
     * The JSON calls name the class because a JSONObject carries no Java type of its own; the
     * update flag passes through untouched.
     */
    public static CategoryModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, CategoryModel.class, json, update);
    }

    /**
     * An IOException raised while reading the stream reaches the caller, and nothing here closes
     * the reader.
     */
    public static CategoryModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, CategoryModel.class, reader);
    }

    public static CategoryModel createDetachedCopy(CategoryModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
