// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.Timeline): a stand-in; only named as a listener parameter type.
package com.google.android.exoplayer2;

public class Timeline {
}
