// Stand-in for Realm Java 1.x (io.realm.internal.ImplicitTransaction): see io.realm.Realm.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The content of one Realm "file" of the in-memory store: its tables by name. The proxies'
 * initTable adds tables, validateTable checks them. Thread-safe.
 */
public class ImplicitTransaction {

    /**
     * A plain map of tables; the library's class wraps a native read transaction on the Realm
     * file.
     */
    private final Map<String, Table> tables = new HashMap<String, Table>();

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** The table of that name, or null. */
    public synchronized Table getTable(String name) {
        return tables.get(name);
    }

    public synchronized void addTable(Table table) {
        tables.put(table.getName(), table);
    }
}
