// Stand-in for Realm Java 1.x (io.realm.Realm). The real library needs a native library that no
// JVM here can load; this is a working in-memory store written from the calls the app makes: one
// store per configuration name, kept for the life of the process (until deleteRealm). Objects go
// in and out through the configuration's generated mediator and proxies (io.realm.*Mediator,
// io.realm.*RealmProxy), which delegate to ProxyHelper.
package io.realm;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

/**
 * One open instance of a store. Objects it returns from queries are the stored (managed) objects:
 * what is set on them is what later queries read. copyFromRealm gives unmanaged copies.
 * Writes (copyToRealmOrUpdate, delete) must run between beginTransaction and commitTransaction;
 * cancelTransaction undoes them.
 */
public class Realm implements Closeable {

    /** The stores by configuration name. */
    private static final Map<String, ImplicitTransaction> STORES = new HashMap<String, ImplicitTransaction>();

    private final RealmConfiguration configuration;
    private final Map<Class<? extends RealmModel>, Table> tables = new HashMap<Class<? extends RealmModel>, Table>();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();
    private boolean inTransaction;
    /** Each table's rows and their values when the transaction began: the row, then its fields. */
    private final Map<Class<? extends RealmModel>, List<Object[]>> before = new HashMap<Class<? extends RealmModel>, List<Object[]>>();
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Opens the store of the configuration's name, creating it (and any missing table) as needed.
     *
     * @throws RealmMigrationNeededException when the store holds tables of another shape and the
     *                                       configuration does not delete it in that case
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each call makes a new instance here, with no per-thread cache, reference count or check
        // of the calling thread; the library hands back one counted instance per thread and
        // configuration, and throws IllegalStateException when an instance is used on a thread
        // other than the one that opened it.
        Realm realm = new Realm(configuration);
        synchronized (STORES) {
            ImplicitTransaction store = STORES.get(configuration.getName());
            if (store == null) {
                store = new ImplicitTransaction();
                STORES.put(configuration.getName(), store);
            }
            try {
                realm.open(store);
            } catch (RealmMigrationNeededException e) {
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw e;
                }
                store = new ImplicitTransaction();
                STORES.put(configuration.getName(), store);
                realm.open(store);
            }
        }
        return realm;
    }

    /** Drops the store of the configuration's name with all its objects. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Drops the store even while instances of it are open, and always returns true; the
        // library throws IllegalStateException while any instance of the configuration is still
        // open, and returns whether its files were deleted.
        synchronized (STORES) {
            STORES.remove(configuration.getName());
        }
        return true;
    }

    private void open(ImplicitTransaction store) {
        tables.clear();
        columnInfos.clear();
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : configuration.getSchema().entrySet()) {
            Class<? extends RealmModel> clazz = entry.getKey();
            RealmProxyMediator mediator = entry.getValue();
            String tableName = mediator.getTableName(clazz);
            if (!store.hasTable(tableName)) {
                mediator.createTable(clazz, store);
            }
            columnInfos.put(clazz, mediator.validateTable(clazz, store));
            tables.put(clazz, store.getTable(tableName));
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        inTransaction = true;
        before.clear();
        for (Map.Entry<Class<? extends RealmModel>, Table> entry : tables.entrySet()) {
            List<Object[]> rows = new ArrayList<Object[]>();
            for (RealmModel row : entry.getValue().getRows()) {
                List<Object> values = new ArrayList<Object>();
                values.add(row);
                for (Field field : columnInfos.get(entry.getKey()).getFields()) {
                    values.add(ProxyHelper.get(field, row));
                }
                rows.add(values.toArray());
            }
            before.put(entry.getKey(), rows);
        }
    }

    /** Ends the transaction and undoes its writes: each table gets back its rows and their values. */
    public void cancelTransaction() {
        checkIfInTransaction();
        for (Map.Entry<Class<? extends RealmModel>, List<Object[]>> entry : before.entrySet()) {
            Table table = tables.get(entry.getKey());
            ColumnInfo columnInfo = columnInfos.get(entry.getKey());
            table.clear();
            for (Object[] values : entry.getValue()) {
                RealmModel row = (RealmModel) values[0];
                int i = 1;
                for (Field field : columnInfo.getFields()) {
                    ProxyHelper.set(field, row, values[i++]);
                }
                table.add(columnInfo.getPrimaryKey() == null ? null : ProxyHelper.get(columnInfo.getPrimaryKey(), row), row);
            }
        }
        inTransaction = false;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        // Only clears the flag, since the writes already went into the shared tables; the library
        // also notifies change listeners on commit.
        inTransaction = false;
    }

    /**
     * Stores the object (and the objects it links to): an object whose primary key is already
     * stored replaces that object's fields, any other is added. Returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return copyOrUpdate(object, new IdentityHashMap<RealmModel, RealmObjectProxy>());
    }

    /** copyToRealmOrUpdate for each object; returns the stored objects in the same order. */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkIfInTransaction();
        List<E> stored = new ArrayList<E>();
        if (objects == null) {
            return stored;
        }
        Map<RealmModel, RealmObjectProxy> cache = new IdentityHashMap<RealmModel, RealmObjectProxy>();
        for (E object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            stored.add(copyOrUpdate(object, cache));
        }
        return stored;
    }

    private <E extends RealmModel> E copyOrUpdate(E object, Map<RealmModel, RealmObjectProxy> cache) {
        Class<? extends RealmModel> clazz = ProxyHelper.modelClass(object);
        if (columnInfo(clazz).getPrimaryKey() == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        return mediator(clazz).copyOrUpdate(this, object, true, cache);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(clazz, table(clazz), columnInfo(clazz));
    }

    /** Removes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        table(clazz).clear();
    }

    /** Unmanaged copies of stored objects, with the objects they link to, in the same order. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<E>();
        if (realmObjects == null) {
            return copies;
        }
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache =
                new IdentityHashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>();
        for (E object : realmObjects) {
            if (!(object instanceof RealmObjectProxy)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add(mediator(ProxyHelper.modelClass(object)).createDetachedCopy(object, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    /** Ends this instance; the store and its objects stay for later instances. */
    @Override
    public void close() {
        inTransaction = false;
        closed = true;
    }

    Table table(Class<? extends RealmModel> clazz) {
        checkInSchema(clazz);
        return tables.get(clazz);
    }

    ColumnInfo columnInfo(Class<? extends RealmModel> clazz) {
        checkInSchema(clazz);
        return columnInfos.get(clazz);
    }

    RealmProxyMediator mediator(Class<? extends RealmModel> clazz) {
        checkInSchema(clazz);
        return configuration.getSchema().get(clazz);
    }

    private void checkInSchema(Class<? extends RealmModel> clazz) {
        if (!tables.containsKey(clazz)) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
