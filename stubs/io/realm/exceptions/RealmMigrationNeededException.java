// Stand-in for Realm Java 1.x (io.realm.exceptions.RealmMigrationNeededException): see io.realm.Realm.
package io.realm.exceptions;

/**
 * The stored tables do not match the model classes of the configuration opening them (same name,
 * other schema). Thrown by the proxies' validateTable unless the configuration deletes the store.
 */
public class RealmMigrationNeededException extends RuntimeException {
    /**
     * Takes the message only; the library's exception also takes the Realm file path, which it
     * returns from getPath.
     */
    public RealmMigrationNeededException(String message) {
        super(message);
    }
}
