// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.C): written from this app's callers, not from the library.
package com.google.android.exoplayer2;

/** Constants: the stream types that Util.inferContentType returns. */
public final class C {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;
}
