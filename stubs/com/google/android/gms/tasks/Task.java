// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Task): written from this app's callers, not from the library.
package com.google.android.gms.tasks;

/** The outcome of an asynchronous call. */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    /** Throws when the task failed. */
    public abstract TResult getResult();

    /** The listener is called on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
