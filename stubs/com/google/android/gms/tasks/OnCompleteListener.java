// Stand-in for Google Play services tasks (com.google.android.gms.tasks.OnCompleteListener): written from this app's callers, not from the library.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
