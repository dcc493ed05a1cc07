// Stand-in for Realm Java 1.x (io.realm.exceptions.RealmIOException): see io.realm.Realm.
package io.realm.exceptions;

/** A Realm file could not be opened. The in-memory stand-in has no files and never throws it. */
public class RealmIOException extends RuntimeException {
}
