// Stand-in for Realm Java 1.x (io.realm.RealmList): see io.realm.Realm.
package io.realm;

import java.util.ArrayList;

/**
 * A to-many link field of a model. Here a plain list: the store copies it element by element on
 * copyToRealmOrUpdate and copyFromRealm.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {
    public RealmList() {
    }
}
