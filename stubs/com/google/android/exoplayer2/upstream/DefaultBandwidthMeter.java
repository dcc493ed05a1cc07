// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter): a stand-in; this app only constructs
// it and hands it on. Nothing reads an estimate from it.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
