package tv.valrafen.showfer.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.helpers.StringUtils;
import tv.valrafen.showfer.network.DataLoader;

/**
 * SplashActivity
 * - is starting at the beginning of application
 * - is showing interactive view a little while
 * - is redirecting to CoachActivity if is first launch
 * - is redirecting to AuthActivity if is not first launch
 */
public class SplashActivity extends ShowferActivity {

    @Inject
    DataLoader dataLoader;

    /**
     * Time in milliseconds that the splash stays on screen before redirecting.
     */
    private static final int WAIT_TIME = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getShowerApp().getAppComponent().inject(SplashActivity.this);
        // The wait runs on its own thread, so onCreate returns and the layout is drawn during the
        // delay.
        Thread welcomeThread = new Thread() {

            @Override
            public void run() {
                try {
                    super.run();
                    sleep(WAIT_TIME);  //Delay of 5 seconds
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This is in finally, so the redirect still happens if the sleep is
                    // interrupted or throws, unless the splash was destroyed meanwhile (left, or
                    // recreated with a thread of its own). A first launch goes to CoachActivity,
                    // and later launches go to AuthActivity.
                    if (isDestroyed()) return;
                    Intent nextIntent = new Intent(SplashActivity.this, (SplashActivity.this.preferences.isFirstLaunch()
                                            ? CoachActivity.class
                                            : AuthActivity.class));
                    final Intent intent = getIntent();
                    // A "play" link opened from outside is passed on as extras, but only when an
                    // id can be parsed from it.
                    if(Intent.ACTION_VIEW.equals(intent.getAction())) {
                        Uri uri = intent.getData();
                        Long id = StringUtils.parseDifProtocol(uri.toString(), StringUtils.EVENT_PROTOCOL_TYPE);
                        if (id != null) {
                            nextIntent.putExtra(MainActivity.TYPE_EXTRA, StringUtils.EVENT_PROTOCOL_TYPE);
                            nextIntent.putExtra(MainActivity.ID_EXTRA, id);
                        }
                    }
                    SplashActivity.this.startActivity(nextIntent);
                    // The splash is finished so that Back from the next screen does not return to
                    // it.
                    SplashActivity.this.finish();
                }
            }
        };
        welcomeThread.start();

    }
}
