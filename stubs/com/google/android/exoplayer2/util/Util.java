// Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2.util.Util): a stand-in written from this app's callers.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** "appName/versionName (Linux;Android release) ExoPlayerLib-stand-in". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib-stand-in";
    }

    /** By suffix: .mpd DASH, .m3u8 HLS, .ism SmoothStreaming, anything else (or null) TYPE_OTHER. */
    public static int inferContentType(String fileName) {
        if (fileName == null) return C.TYPE_OTHER;
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) return C.TYPE_DASH;
        if (name.endsWith(".m3u8")) return C.TYPE_HLS;
        if (name.endsWith(".ism")) return C.TYPE_SS;
        return C.TYPE_OTHER;
    }
}
