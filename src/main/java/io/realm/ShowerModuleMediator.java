/*
 * Routes every Realm schema and storage request for seven model classes to static methods of the
 * matching per-class proxy type. Each method first settles on a model class, either from its Class
 * argument or from the object it receives. It then compares that class with the seven in one fixed
 * order: the first match delegates, and no match ends in the exception from
 * getMissingProxyClassException. No per-instance state is kept. Shared data is limited to the
 * fixed MODEL_CLASSES set and to caches that arrive as arguments or, for collection inserts, are
 * built once per call.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import tv.valrafen.showfer.database.models.CategoryModel;
import tv.valrafen.showfer.database.models.ChannelCategoryModel;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.database.models.ContentTypeModel;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.database.models.MetaData;

/**
 * Every method below repeats the same seven-way branch chain, and getModelClasses reports the same
 * seven classes. A model class added to the set but not to a chain reaches that chain's final else
 * and throws, so the set and all chains have to change together.
 */
@RealmModule
class ShowerModuleMediator extends RealmProxyMediator {

    /**
     * Built once when the class loads and wrapped as unmodifiable, so getModelClasses hands every
     * caller the same instance and none of them can add or remove entries. Being backed by a
     * HashSet, its iteration order need not follow the add order below.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A temporary mutable set is filled first because the unmodifiable wrapper made on the
        // last line rejects any later add.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(CategoryModel.class);
        modelClasses.add(ContentTypeModel.class);
        modelClasses.add(MetaData.class);
        modelClasses.add(ChannelCategoryModel.class);
        modelClasses.add(ChannelModel.class);
        modelClasses.add(CountryModel.class);
        modelClasses.add(LanguageModel.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Delegates table creation for one model class to its proxy's initTable within the given
     * transaction. The class is only compared by equals, so a subclass of a model, other than the
     * proxy case handled elsewhere, matches no branch.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        // Runs before any comparison, so a bad argument is handled by the base class before any
        // proxy is touched.
        checkClass(clazz);

        if (clazz.equals(CategoryModel.class)) {
            return CategoryModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(ContentTypeModel.class)) {
            return ContentTypeModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(MetaData.class)) {
            return MetaDataRealmProxy.initTable(transaction);
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return ChannelCategoryModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(ChannelModel.class)) {
            return ChannelModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(CountryModel.class)) {
            return CountryModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(LanguageModel.class)) {
            return LanguageModelRealmProxy.initTable(transaction);
        } else {
            // Reached only when clazz equals none of the seven model classes; nothing has been
            // created in the transaction by this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same routing as createTable, but the proxy checks the existing table and returns a
     * ColumnInfo. ColumnInfo is the type that newInstance later takes for the same class.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        checkClass(clazz);

        if (clazz.equals(CategoryModel.class)) {
            return CategoryModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ContentTypeModel.class)) {
            return ContentTypeModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MetaData.class)) {
            return MetaDataRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return ChannelCategoryModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ChannelModel.class)) {
            return ChannelModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(CountryModel.class)) {
            return CountryModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(LanguageModel.class)) {
            return LanguageModelRealmProxy.validateTable(transaction);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns whatever list the proxy gives for the class. Whether that list is shared or copied
     * depends on the proxy, so callers modifying it should not assume either.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CategoryModel.class)) {
            return CategoryModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ContentTypeModel.class)) {
            return ContentTypeModelRealmProxy.getFieldNames();
        } else if (clazz.equals(MetaData.class)) {
            return MetaDataRealmProxy.getFieldNames();
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return ChannelCategoryModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ChannelModel.class)) {
            return ChannelModelRealmProxy.getFieldNames();
        } else if (clazz.equals(CountryModel.class)) {
            return CountryModelRealmProxy.getFieldNames();
        } else if (clazz.equals(LanguageModel.class)) {
            return LanguageModelRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to its table name through the proxy. An unlisted class throws here as in
     * every other router, rather than yielding null.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CategoryModel.class)) {
            return CategoryModelRealmProxy.getTableName();
        } else if (clazz.equals(ContentTypeModel.class)) {
            return ContentTypeModelRealmProxy.getTableName();
        } else if (clazz.equals(MetaData.class)) {
            return MetaDataRealmProxy.getTableName();
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return ChannelCategoryModelRealmProxy.getTableName();
        } else if (clazz.equals(ChannelModel.class)) {
            return ChannelModelRealmProxy.getTableName();
        } else if (clazz.equals(CountryModel.class)) {
            return CountryModelRealmProxy.getTableName();
        } else if (clazz.equals(LanguageModel.class)) {
            return LanguageModelRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new proxy object around the given ColumnInfo. clazz.cast checks at run time that
     * the proxy really is an E. That check works because each proxy type is assignable to its
     * model class, the same relation the object-based routers rely on via getSuperclass.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        checkClass(clazz);

        if (clazz.equals(CategoryModel.class)) {
            // For example, with clazz CategoryModel.class the new CategoryModelRealmProxy is
            // returned typed as CategoryModel, since the cast succeeds for a subtype.
            return clazz.cast(new CategoryModelRealmProxy(columnInfo));
        } else if (clazz.equals(ContentTypeModel.class)) {
            return clazz.cast(new ContentTypeModelRealmProxy(columnInfo));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(new MetaDataRealmProxy(columnInfo));
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return clazz.cast(new ChannelCategoryModelRealmProxy(columnInfo));
        } else if (clazz.equals(ChannelModel.class)) {
            return clazz.cast(new ChannelModelRealmProxy(columnInfo));
        } else if (clazz.equals(CountryModel.class)) {
            return clazz.cast(new CountryModelRealmProxy(columnInfo));
        } else if (clazz.equals(LanguageModel.class)) {
            return clazz.cast(new LanguageModelRealmProxy(columnInfo));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, on every call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into the realm, or updates an existing row when update is true, as the chosen
     * proxy decides. checkClass is not called here because the class is derived from obj itself. A
     * null obj fails at obj.getClass() with a NullPointerException. The cache is passed on
     * untouched so nested objects reached through the proxy share it.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object is an instance of its proxy, whose direct superclass is the model
        // class, so the superclass is used for routing. For instance, a CategoryModelRealmProxy
        // resolves to CategoryModel, while a plain CategoryModel instance resolves to itself. The
        // cast to Class<E> is unchecked and holds only because of this relation.
        Class<E> clazz = (Class<E>)((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(CategoryModel.class)) {
            return clazz.cast(CategoryModelRealmProxy.copyOrUpdate(realm, (CategoryModel) obj, update, cache));
        } else if (clazz.equals(ContentTypeModel.class)) {
            return clazz.cast(ContentTypeModelRealmProxy.copyOrUpdate(realm, (ContentTypeModel) obj, update, cache));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(MetaDataRealmProxy.copyOrUpdate(realm, (MetaData) obj, update, cache));
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return clazz.cast(ChannelCategoryModelRealmProxy.copyOrUpdate(realm, (ChannelCategoryModel) obj, update, cache));
        } else if (clazz.equals(ChannelModel.class)) {
            return clazz.cast(ChannelModelRealmProxy.copyOrUpdate(realm, (ChannelModel) obj, update, cache));
        } else if (clazz.equals(CountryModel.class)) {
            return clazz.cast(CountryModelRealmProxy.copyOrUpdate(realm, (CountryModel) obj, update, cache));
        } else if (clazz.equals(LanguageModel.class)) {
            return clazz.cast(LanguageModelRealmProxy.copyOrUpdate(realm, (LanguageModel) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object and lets the caller own the cache. The caller can therefore pass the
     * same map across several calls to share entries between them.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same proxy-to-model resolution as in copyOrUpdate. A raw Class is used because no
        // generic result type has to be returned.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(CategoryModel.class)) {
            CategoryModelRealmProxy.insert(realm, (CategoryModel) object, cache);
        } else if (clazz.equals(ContentTypeModel.class)) {
            ContentTypeModelRealmProxy.insert(realm, (ContentTypeModel) object, cache);
        } else if (clazz.equals(MetaData.class)) {
            MetaDataRealmProxy.insert(realm, (MetaData) object, cache);
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            ChannelCategoryModelRealmProxy.insert(realm, (ChannelCategoryModel) object, cache);
        } else if (clazz.equals(ChannelModel.class)) {
            ChannelModelRealmProxy.insert(realm, (ChannelModel) object, cache);
        } else if (clazz.equals(CountryModel.class)) {
            CountryModelRealmProxy.insert(realm, (CountryModel) object, cache);
        } else if (clazz.equals(LanguageModel.class)) {
            LanguageModelRealmProxy.insert(realm, (LanguageModel) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using one cache built for this call. An empty collection does
     * nothing: no class is resolved, no proxy is called and no exception is thrown.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects)  {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // IdentityHashMap keys on reference identity, so two distinct but equal objects get
        // separate entries. Sizing it to the collection avoids resizing when each element gets one
        // entry.
        Map<RealmModel, Long> cache = new IdentityHashMap<RealmModel, Long>(objects.size());
        // Only the first element decides the proxy. A collection mixing model classes is still
        // handed entirely to the proxy chosen for its first element.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Resolution is done once, and the same clazz then picks the branch for both the first
            // element and the rest.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(CategoryModel.class)) {
                CategoryModelRealmProxy.insert(realm, (CategoryModel) object, cache);
            } else if (clazz.equals(ContentTypeModel.class)) {
                ContentTypeModelRealmProxy.insert(realm, (ContentTypeModel) object, cache);
            } else if (clazz.equals(MetaData.class)) {
                MetaDataRealmProxy.insert(realm, (MetaData) object, cache);
            } else if (clazz.equals(ChannelCategoryModel.class)) {
                ChannelCategoryModelRealmProxy.insert(realm, (ChannelCategoryModel) object, cache);
            } else if (clazz.equals(ChannelModel.class)) {
                ChannelModelRealmProxy.insert(realm, (ChannelModel) object, cache);
            } else if (clazz.equals(CountryModel.class)) {
                CountryModelRealmProxy.insert(realm, (CountryModel) object, cache);
            } else if (clazz.equals(LanguageModel.class)) {
                LanguageModelRealmProxy.insert(realm, (LanguageModel) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so only the remaining
            // elements go to the proxy's iterator-taking insert. A one-element collection stops
            // after the single insert above. The cache filled by that first insert is passed
            // along, so entries it recorded stay visible to the rest.
            if (iterator.hasNext()) {
                if (clazz.equals(CategoryModel.class)) {
                    // The proxy walks the remaining elements itself; this method does not loop
                    // over them.
                    CategoryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContentTypeModel.class)) {
                    ContentTypeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MetaData.class)) {
                    MetaDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelCategoryModel.class)) {
                    ChannelCategoryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelModel.class)) {
                    ChannelModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CountryModel.class)) {
                    CountryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LanguageModel.class)) {
                    LanguageModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object counterpart of insert that lets the proxy update an existing row instead of
     * only adding. The class is resolved the same way, and the caller-owned cache is passed
     * through.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(CategoryModel.class)) {
            CategoryModelRealmProxy.insertOrUpdate(realm, (CategoryModel) obj, cache);
        } else if (clazz.equals(ContentTypeModel.class)) {
            ContentTypeModelRealmProxy.insertOrUpdate(realm, (ContentTypeModel) obj, cache);
        } else if (clazz.equals(MetaData.class)) {
            MetaDataRealmProxy.insertOrUpdate(realm, (MetaData) obj, cache);
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            ChannelCategoryModelRealmProxy.insertOrUpdate(realm, (ChannelCategoryModel) obj, cache);
        } else if (clazz.equals(ChannelModel.class)) {
            ChannelModelRealmProxy.insertOrUpdate(realm, (ChannelModel) obj, cache);
        } else if (clazz.equals(CountryModel.class)) {
            CountryModelRealmProxy.insertOrUpdate(realm, (CountryModel) obj, cache);
        } else if (clazz.equals(LanguageModel.class)) {
            LanguageModelRealmProxy.insertOrUpdate(realm, (LanguageModel) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert step for step, calling insertOrUpdate instead. An empty
     * collection is likewise a no-op, and a mixed collection is routed by its first element alone.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // Fresh per call, so no state carries over between separate batch calls.
        Map<RealmModel, Long> cache = new IdentityHashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Resolves the class from the first element only; the rest are not inspected here.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(CategoryModel.class)) {
                CategoryModelRealmProxy.insertOrUpdate(realm, (CategoryModel) object, cache);
            } else if (clazz.equals(ContentTypeModel.class)) {
                ContentTypeModelRealmProxy.insertOrUpdate(realm, (ContentTypeModel) object, cache);
            } else if (clazz.equals(MetaData.class)) {
                MetaDataRealmProxy.insertOrUpdate(realm, (MetaData) object, cache);
            } else if (clazz.equals(ChannelCategoryModel.class)) {
                ChannelCategoryModelRealmProxy.insertOrUpdate(realm, (ChannelCategoryModel) object, cache);
            } else if (clazz.equals(ChannelModel.class)) {
                ChannelModelRealmProxy.insertOrUpdate(realm, (ChannelModel) object, cache);
            } else if (clazz.equals(CountryModel.class)) {
                CountryModelRealmProxy.insertOrUpdate(realm, (CountryModel) object, cache);
            } else if (clazz.equals(LanguageModel.class)) {
                LanguageModelRealmProxy.insertOrUpdate(realm, (LanguageModel) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Passes the partly consumed iterator and the now non-empty cache to the same proxy
            // chosen above. Keeping the two branch chains in the same order guarantees both calls
            // reach one proxy type.
            if (iterator.hasNext()) {
                if (clazz.equals(CategoryModel.class)) {
                    CategoryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ContentTypeModel.class)) {
                    ContentTypeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MetaData.class)) {
                    MetaDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelCategoryModel.class)) {
                    ChannelCategoryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelModel.class)) {
                    ChannelModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CountryModel.class)) {
                    CountryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LanguageModel.class)) {
                    LanguageModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates a row from a JSONObject, or updates a matching one when update is true, via the
     * proxy's own parser. JSONException from the proxy is not caught and reaches the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(CategoryModel.class)) {
            return clazz.cast(CategoryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ContentTypeModel.class)) {
            return clazz.cast(ContentTypeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(MetaDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return clazz.cast(ChannelCategoryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChannelModel.class)) {
            return clazz.cast(ChannelModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CountryModel.class)) {
            return clazz.cast(CountryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LanguageModel.class)) {
            return clazz.cast(LanguageModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads an object from a streaming JsonReader through the proxy. Unlike the JSONObject variant
     * there is no update flag. Any IOException from reading propagates unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(CategoryModel.class)) {
            return clazz.cast(CategoryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ContentTypeModel.class)) {
            return clazz.cast(ContentTypeModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(MetaDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return clazz.cast(ChannelCategoryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChannelModel.class)) {
            return clazz.cast(ChannelModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CountryModel.class)) {
            return clazz.cast(CountryModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LanguageModel.class)) {
            return clazz.cast(LanguageModelRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a copy detached from the realm, following related objects up to maxDepth levels. The
     * cache, keyed by identity of the source object, lets an object reached twice map to one copy.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Always takes the superclass with no instanceof check, so realmObject must be a proxy
        // instance. A plain model instance would resolve to its own superclass, which does not
        // match these branches unless it is itself one of the seven.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(CategoryModel.class)) {
            // The 0 is the current depth of the root object; the proxy compares deeper levels
            // against maxDepth. For example, with maxDepth 1 the root is at depth 0 and its
            // directly linked objects are at depth 1.
            return clazz.cast(CategoryModelRealmProxy.createDetachedCopy((CategoryModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ContentTypeModel.class)) {
            return clazz.cast(ContentTypeModelRealmProxy.createDetachedCopy((ContentTypeModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MetaData.class)) {
            return clazz.cast(MetaDataRealmProxy.createDetachedCopy((MetaData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChannelCategoryModel.class)) {
            return clazz.cast(ChannelCategoryModelRealmProxy.createDetachedCopy((ChannelCategoryModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChannelModel.class)) {
            return clazz.cast(ChannelModelRealmProxy.createDetachedCopy((ChannelModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CountryModel.class)) {
            return clazz.cast(CountryModelRealmProxy.createDetachedCopy((CountryModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LanguageModel.class)) {
            return clazz.cast(LanguageModelRealmProxy.createDetachedCopy((LanguageModel) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a fixed true to the base class; nothing in this class ever varies it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
