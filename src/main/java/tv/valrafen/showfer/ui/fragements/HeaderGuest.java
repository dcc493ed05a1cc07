/*
 * Guest header that signs the user in with Facebook or Google and then stores profile data in
 * preferences. onCreateView binds the views, injects dependencies and builds an AuthModule that
 * shares this fragment's bus, loader and preferences. A login click shows a progress dialog and
 * hands this fragment to AuthModule, and onActivityResult forwards results to the module. A
 * successful LoginEvent requests the profile, and the ProfileEvent that follows dismisses the
 * dialog. It then either clears the login state or saves countries and languages and posts
 * LoginFromSettings.
 */
package tv.valrafen.showfer.ui.fragements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.events.LoginEvent;
import tv.valrafen.showfer.events.LoginFromSettings;
import tv.valrafen.showfer.events.NoConnectEvent;
import tv.valrafen.showfer.events.ProfileEvent;
import tv.valrafen.showfer.helpers.AuthModule;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.network.NetworkUtils;
import tv.valrafen.showfer.ui.dialogs.ProgressDialogFragment;

public class HeaderGuest extends ShowferFragment {


    @InjectView(R.id.login_facebook)
    RelativeLayout loginFacebook;

    @InjectView(R.id.login_google)
    RelativeLayout loginGoogle;

    /**
     * Created in onCreateView, so onDestroy and onActivityResult depend on the view having been
     * created first.
     */
    private AuthModule authModule;

    private ProgressDialogFragment dialogProgress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_guest, container, false);
        ButterKnife.inject(this, view);
        getShowferApp().getAppComponent().inject(this);


        authModule = new AuthModule(getActivity());
        authModule.setBus(bus);
        authModule.setLoader(loader);
        authModule.setPreferences(preferences);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the module release its own resources after the fragment's teardown.
        authModule.onDestroy();
    }

    @OnClick(R.id.login_facebook)
    public void OnLoginWithFacebook() {
        // The network check comes first, so no progress dialog appears while offline.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            bus.post(new NoConnectEvent());
        } else {
            showProgress(true);
            mixpanelTools.trackLoginEvent(MixpanelTools.LoginTrackEvent.FACEBOOK);
            authModule.performFacebookAuth(this);
        }
    }


    @OnClick(R.id.login_google)
    public void OnLoginWithGoogle() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            bus.post(new NoConnectEvent());
        } else {

            showProgress(true);
            mixpanelTools.trackLoginEvent(MixpanelTools.LoginTrackEvent.GOOGLE);
            authModule.performGooglePlusAuth(this);
        }
    }

    @Subscribe
    public void OnLoginEvent(LoginEvent event) {
        // On success the progress dialog stays open until the ProfileEvent arrives. On failure it
        // is dismissed here along with a toast.
        if (event.getType() == LoginEvent.Type.SUCCESSFULLY) {
            loader.getProfileInfo();
        } else {
            Toast.makeText(getActivity(), getString(R.string.login_failed), Toast.LENGTH_SHORT)
                    .show();
            if (dialogProgress != null) {
                dialogProgress.dismiss();
            }
        }
    }

    @Subscribe
    public void OnProfileEvent(ProfileEvent event) {
        if (dialogProgress != null) {
            dialogProgress.dismiss();
        }
        // A failed profile load undoes the login by clearing the logged-in flag, the account and
        // the API token.
        if (event.getType() == ProfileEvent.Type.FAIL) {
            showToast(getString(R.string.failed));
            preferences.setLoginIn(false);
            preferences.setAccount(null);
            preferences.setApiToken(null);
        } else {
            preferences.setUserCountries(event.getUserLocations());
            preferences.setUserLanguages(event.getUserLanguages());
            bus.post(new LoginFromSettings());
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The auth flows return through this callback, so the module cannot complete a login
        // unless the result is forwarded.
        authModule.handleActivityResult(requestCode, resultCode, data);
    }

    private void showProgress(boolean showProgress) {
        // Each call creates a new dialog and overwrites dialogProgress, so only the most recent
        // dialog can be dismissed from this class.
        dialogProgress = ProgressDialogFragment.getInstance(showProgress);
        dialogProgress.show(getActivity().getSupportFragmentManager(), "Dialog");
    }
}
