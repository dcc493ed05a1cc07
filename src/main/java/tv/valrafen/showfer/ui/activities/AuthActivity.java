/*
 * Decides at launch whether to show sign-in at all, then reacts to bus events. A completed sign-in
 * either opens onboarding in the content container or moves on. A lost connection swaps the
 * no-connection screen into that same container, and a reconnect removes it again. The auth panel
 * is hidden whenever content covers it. goOn always finishes this activity, so back does not
 * return here.
 */
package tv.valrafen.showfer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.events.LoginFromSettings;
import tv.valrafen.showfer.events.NoConnectEvent;
import tv.valrafen.showfer.events.ReconnectEvent;
import tv.valrafen.showfer.ui.fragements.HeaderGuest;
import tv.valrafen.showfer.ui.fragements.NoConnectFragment;
import tv.valrafen.showfer.ui.fragements.OnboardFragment;

/**
 * Sign-in screen reached from the splash after the first launch. A signed-in user goes straight on
 * to MainActivity; a guest signs in through HeaderGuest or continues without signing in. A user
 * whose profile holds no languages or countries chooses them first (OnboardFragment, which opens
 * MainActivity itself). A "play" link's extras go on to MainActivity. Offline, a sign-in shows
 * the no-connection screen until reconnect.
 */
public class AuthActivity extends ShowferActivity {

    @InjectView(R.id.auth_panel)
    LinearLayout authPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before preferences is read on the next line.
        getShowerApp().getAppComponent().inject(this);
        if (preferences.isLoginIn()) {
            goOn();
            // Returns before setContentView, so a signed-in user never sees this layout and the
            // injected views stay null.
            return;
        }
        setContentView(R.layout.activity_auth);
        ButterKnife.inject(this);
        // Only on a fresh start; after recreation the fragment manager restores HeaderGuest
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.header_content, new HeaderGuest()).commit();
        }
    }

    @OnClick(R.id.skip)
    public void onSkipClick() {
        goOn();
    }

    @Subscribe
    public void onLoginFromSettings(LoginFromSettings event) {
        if (preferences.isNeedOnboardConfigure()) {
            // The panel is hidden so only the onboarding fragment shows; goOn is not called on
            // this branch.
            authPanel.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(R.id.content, new OnboardFragment()).commit();
        } else {
            goOn();
        }
    }

    @Subscribe
    public void onNoConnectEvent(NoConnectEvent event) {
        // replace, not add, so repeated no-connection events keep a single fragment in content.
        authPanel.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, NoConnectFragment.newInstance()).commit();
    }

    @Subscribe
    public void onReconnectEvent(ReconnectEvent event) {
        authPanel.setVisibility(View.VISIBLE);
        // Removes whatever fragment occupies content, which is the NoConnectFragment after a
        // NoConnectEvent, and the panel is shown again.
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager().findFragmentById(R.id.content)).commit();
    }

    private void goOn() {
        Intent intent = new Intent(this, MainActivity.class);
        // TYPE_EXSTRA and ID_EXTRA of a "play" link, when the splash passed them.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view bindings so authPanel does not outlive the layout.
        ButterKnife.reset(this);
    }
}
