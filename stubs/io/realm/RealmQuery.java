// Stand-in for Realm Java 1.x (io.realm.RealmQuery): see io.realm.Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

/**
 * Conditions on the stored objects of one class, all of which must hold. Field names are the
 * model's Java field names. Runs when findAllSorted or findFirst is called.
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(RealmModel row);
    }

    private final Class<E> clazz;
    private final Table table;
    private final ColumnInfo columnInfo;
    private final List<Condition> conditions = new ArrayList<Condition>();

    RealmQuery(Class<E> clazz, Table table, ColumnInfo columnInfo) {
        this.clazz = clazz;
        this.table = table;
        this.columnInfo = columnInfo;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        final Field field = field(fieldName, Boolean.class, boolean.class);
        final Boolean expected = value;
        conditions.add(new Condition() {
            @Override
            public boolean matches(RealmModel row) {
                Object actual = ProxyHelper.get(field, row);
                return expected == null ? actual == null : expected.equals(actual);
            }
        });
        return this;
    }

    /** Rows whose String field holds value as a substring; a null field never matches. */
    public RealmQuery<E> contains(String fieldName, String value, final Case casing) {
        final Field field = field(fieldName, String.class);
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        // Lowercases every character with Locale.ROOT; the library's case-insensitive matching
        // covers only Latin-1 characters.
        final String expected = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        conditions.add(new Condition() {
            @Override
            public boolean matches(RealmModel row) {
                String actual = (String) ProxyHelper.get(field, row);
                if (actual == null) {
                    return false;
                }
                return (casing == Case.INSENSITIVE ? actual.toLowerCase(Locale.ROOT) : actual).contains(expected);
            }
        });
        return this;
    }

    /**
     * The matching rows sorted by the field: nulls first, numbers by value, booleans false first,
     * strings by String.compareTo; equal values keep insertion order. DESCENDING reverses it.
     */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = field(fieldName, Comparable.class);
        List<E> rows = find();
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return compareValues(ProxyHelper.get(field, a), ProxyHelper.get(field, b));
            }
        };
        // Strings order by String.compareTo for every alphabet here; the library sorts only
        // characters in the Latin ranges it supports, and sorting has no effect on other character
        // sets.
        Collections.sort(rows, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return new RealmResults<E>(rows);
    }

    /** The first matching row in insertion order, or null. */
    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> equalToNumber(String fieldName, final Number value) {
        final Field field = field(fieldName, Number.class);
        conditions.add(new Condition() {
            @Override
            public boolean matches(RealmModel row) {
                Number actual = (Number) ProxyHelper.get(field, row);
                if (value == null || actual == null) {
                    return value == actual;
                }
                return value.longValue() == actual.longValue();
            }
        });
        return this;
    }

    private List<E> find() {
        List<E> found = new ArrayList<E>();
        for (RealmModel row : table.getRows()) {
            boolean matches = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.add(clazz.cast(row));
            }
        }
        return found;
    }

    /** The model's field, which must be of one of the types (boxed or primitive) given. */
    private Field field(String fieldName, Class<?>... types) {
        Field field = columnInfo.getField(fieldName);
        Class<?> type = box(field.getType());
        for (Class<?> allowed : types) {
            if (allowed.isAssignableFrom(type)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + field.getType().getSimpleName() + ".");
    }

    private static Class<?> box(Class<?> type) {
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return type;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
