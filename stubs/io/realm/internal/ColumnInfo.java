// Stand-in for Realm Java 1.x (io.realm.internal.ColumnInfo): see io.realm.Realm.
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The columns of one model class as validateTable found them: each persisted Java field of the
 * model by name, and the primary key field (null when the model has none).
 */
public class ColumnInfo {

    private final Map<String, Field> fields;
    private final Field primaryKey;

    /**
     * Keeps the reflected Java fields; the library's ColumnInfo instead maps field names to native
     * column indices.
     */
    public ColumnInfo(Map<String, Field> fields, Field primaryKey) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<String, Field>(fields));
        this.primaryKey = primaryKey;
    }

    /** @throws IllegalArgumentException when the model has no such field */
    public Field getField(String name) {
        Field field = fields.get(name);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist.");
        }
        return field;
    }

    public Collection<Field> getFields() {
        return fields.values();
    }

    public Field getPrimaryKey() {
        return primaryKey;
    }
}
