// Stand-in for Realm Java 1.x (io.realm.internal.Table): see io.realm.Realm.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmModel;

/**
 * The stored objects of one model class, in insertion order, found by primary key when the class
 * has one. Its rows are proxy instances. Thread-safe.
 */
public class Table {

    private final String name;
    private final List<String> columnNames;
    private final String primaryKey;
    private final List<RealmModel> rows = new ArrayList<RealmModel>();
    private final Map<Object, RealmModel> rowsByKey = new HashMap<Object, RealmModel>();

    public Table(String name, List<String> columnNames, String primaryKey) {
        this.name = name;
        this.columnNames = new ArrayList<String>(columnNames);
        this.primaryKey = primaryKey;
    }

    public String getName() {
        return name;
    }

    public List<String> getColumnNames() {
        return columnNames;
    }

    /** Name of the primary key column, or null. */
    public String getPrimaryKey() {
        return primaryKey;
    }

    public synchronized RealmModel findByPrimaryKey(Object key) {
        return rowsByKey.get(key);
    }

    /** key is the row's primary key value; ignored when the table has no primary key. */
    public synchronized void add(Object key, RealmModel row) {
        // A repeated key leaves both rows in the list and maps the key to the newer one, whereas
        // Realm rejects a duplicate primary key with RealmPrimaryKeyConstraintException.
        rows.add(row);
        if (primaryKey != null) {
            rowsByKey.put(key, row);
        }
    }

    /** Whether this very instance is one of the rows. */
    public synchronized boolean containsRow(RealmModel row) {
        for (RealmModel stored : rows) {
            if (stored == row) {
                return true;
            }
        }
        return false;
    }

    /** A snapshot of the rows, in insertion order. */
    public synchronized List<RealmModel> getRows() {
        return new ArrayList<RealmModel>(rows);
    }

    public synchronized void clear() {
        rows.clear();
        rowsByKey.clear();
    }
}
