// Stand-in for Realm Java 1.x (io.realm.Sort): see io.realm.Realm.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
