// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory): a stand-in; this app only constructs it.
package com.google.android.exoplayer2.extractor;

/** Container formats for ExtractorMediaSource. Nothing is parsed by the stand-in. */
public class DefaultExtractorsFactory {
}
