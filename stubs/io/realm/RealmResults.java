// Stand-in for Realm Java 1.x (io.realm.RealmResults): see io.realm.Realm.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The managed objects a query found, in query order. Read-only. Its elements are the stored
 * objects themselves, so changes to them show here; the membership is that of the query time.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
