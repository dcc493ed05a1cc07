// Stand-in for Realm Java 1.x (io.realm.RealmModel): see io.realm.Realm.
package io.realm;

/** Marker of classes a Realm stores. */
public interface RealmModel {
}
