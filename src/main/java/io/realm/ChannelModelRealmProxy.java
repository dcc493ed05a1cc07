/*
 * Supplies the per-type Realm operations for ChannelModel: table creation and validation, its name
 * and field list, copying and inserting objects, building them from JSON, and detached copies. All
 * static methods pass their arguments unchanged to ProxyHelper, so this class keeps no state and
 * the caller owns the transaction, the Realm and the cache maps. Methods that begin from a type
 * add ChannelModel.class; those that begin from an object pass only the object.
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

import tv.valrafen.showfer.database.models.ChannelModel;

/**
 * Managed ChannelModel: the stored instances are of this class. Every table and copy operation the
 * mediator dispatches here is done by the Realm library's shared ProxyHelper.
 */
public class ChannelModelRealmProxy extends ChannelModel implements RealmObjectProxy {

    /**
     * Package-private, so proxies are made only from io.realm; the implicit super() call runs
     * ChannelModel's no-argument constructor.
     */
    ChannelModelRealmProxy(ColumnInfo columnInfo) {
        // The values live in the model's own fields, which columnInfo names; nothing to keep.
    }

    /**
     * Passes ChannelModel.class, not the proxy class, so the table is tied to the model type.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        return ProxyHelper.initTable(transaction, ChannelModel.class);
    }

    public static ColumnInfo validateTable(ImplicitTransaction transaction) {
        return ProxyHelper.validateTable(transaction, ChannelModel.class);
    }

    public static String getTableName() {
        return ProxyHelper.getTableName(ChannelModel.class);
    }

    public static List<String> getFieldNames() {
        return ProxyHelper.getFieldNames(ChannelModel.class);
    }

    public static ChannelModel copyOrUpdate(Realm realm, ChannelModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return ProxyHelper.copyOrUpdate(realm, object, update, cache);
    }

    public static void insert(Realm realm, ChannelModel object, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, object, cache);
    }

    /**
     * Any RealmModel may come through this iterator, and no class is named, so nothing here limits
     * it to ChannelModel.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insert(realm, objects, cache);
    }

    public static void insertOrUpdate(Realm realm, ChannelModel object, Map<RealmModel, Long> cache) {
        ProxyHelper.insertOrUpdate(realm, object, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyHelper.insertOrUpdate(realm, objects, cache);
    }

    /**
     * The class is named here because a JSONObject carries no Java type; the update flag reaches
     * the helper as given.
     */
    public static ChannelModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        return ProxyHelper.createOrUpdateUsingJsonObject(realm, ChannelModel.class, json, update);
    }

    /**
     * IOException from the reader propagates to the caller, and the reader is not closed here.
     */
    public static ChannelModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyHelper.createUsingJsonStream(realm, ChannelModel.class, reader);
    }

    public static ChannelModel createDetachedCopy(ChannelModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyHelper.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
