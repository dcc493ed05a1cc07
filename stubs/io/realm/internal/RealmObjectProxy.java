// Stand-in for Realm Java 1.x (io.realm.internal.RealmObjectProxy): see io.realm.Realm.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Implemented by the generated io.realm.&lt;Model&gt;RealmProxy subclasses, whose instances are the
 * objects a Realm store holds (managed objects).
 */
public interface RealmObjectProxy {

    /** An unmanaged copy made by createDetachedCopy, and the shallowest depth it was made at. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
