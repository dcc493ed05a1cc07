// Stand-in for Fabric (io.fabric.sdk.android.Kit): written from this app's callers, not from the library.
package io.fabric.sdk.android;

/** A Fabric component started by Fabric.with. */
public abstract class Kit {
}
