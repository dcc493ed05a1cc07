// Stand-in for Realm Java 1.x (io.realm.Case): see io.realm.Realm.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
