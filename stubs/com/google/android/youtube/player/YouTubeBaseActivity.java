// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeBaseActivity): written from this app's callers, not from
// the library. A plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
