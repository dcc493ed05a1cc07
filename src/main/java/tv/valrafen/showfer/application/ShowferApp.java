/*
 * Application subclass that, at process start, registers crash reporting, builds the
 * dependency-injection component from a module bound to this application, and installs a default
 * font. It also holds shared constants: the server date pattern, default API addresses, stream
 * source type names and channel group ids. MultiDex is installed in attachBaseContext, which runs
 * before onCreate, so classes in secondary dex files are loadable by then. The component is
 * created in onCreate, so getAppComponent returns null if called before onCreate has run.
 */
package tv.valrafen.showfer.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.di.AppComponent;
import tv.valrafen.showfer.di.AppModule;
import tv.valrafen.showfer.di.DaggerAppComponent;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ShowferApp extends MultiDexApplication {

    /**
     * Pattern for date strings exchanged with the server, using a 24-hour clock (HH) with seconds.
     */
    public final static String DATE_FORMAT_SERVER = "yyyy-MM-dd HH:mm:ss";

    public final static String URL_YOUTUBE_API = "https://www.googleapis.com/youtube/v3";
    public final static String URL_API = "";
    /**
     * Default base address that ShowferPreferences.getBaseUrl returns until another one is stored.
     */
    public final static String HTTP_SERVER = "http://api.tvservice.example/";

    public final static String TYPE_YOUTUBE_CHANNEL_ID = "youtube channel id";
    public final static String TYPE_YOUTUBE_PLAYLIST_ID = "youtube playlist id";
    public final static String TYPE_YOUTUBE_VIDEO_ID = "youtube video id";
    public final static String TYPE_VIDEO_STREAM_DIRECT_LINK = "video stream direct link";
    public final static String TYPE_AUDIO_STREAM_DIRECT_LINK = "audio stream direct link";
    public final static String TYPE_FILMON_DIRECT_LINK = "filmon direct link";

    /**
     * The -1 values sit outside the real group ids 0 to 4 below, so they cannot clash with an
     * actual group.
     */
    public final static int ALL_GROUPS = -1;
    public final static int ALL_CATEGORIES = -1;
    public final static int TRENDING_GROUP_ID = 0;
    public final static int YOUTUBE_GROUP_ID = 1;
    public final static int RADIO_GROUP_ID = 2;
    public final static int TV_GROUP_ID = 3;
    public final static int YOUTUBE_DIRECT_GROUP_ID = 4;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set up Crashlytics
        Fabric.with(this, new Crashlytics());

        // Dependency injection
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(ShowferApp.this))
                .build();

        // For Setting Custom Fonts In the Android Application
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HelveticaNeueLTProLight.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context must be attached first, because MultiDex.install needs this
        // application's context.
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
