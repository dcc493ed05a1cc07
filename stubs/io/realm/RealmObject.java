// Stand-in for Realm Java 1.x (io.realm.RealmObject): see io.realm.Realm.
package io.realm;

/**
 * Base of the app's Realm models. An instance of the model class itself is unmanaged; the store
 * keeps instances of its generated proxy subclass (io.realm.&lt;Model&gt;RealmProxy).
 */
public abstract class RealmObject implements RealmModel {
}
