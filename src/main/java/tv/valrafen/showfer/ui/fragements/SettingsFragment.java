/*
 * Settings screen with a header for a logged-in user or a guest, a privacy link, and rate and
 * share actions. onCreateView picks the header from preferences.isLoginIn() and places it in
 * header_content. LogoutEvent and LoginFromSettings from the Otto bus later swap it. Rating
 * requires a login; otherwise a toast is shown. Settings are saved through the loader each time
 * the fragment pauses.
 */
package tv.valrafen.showfer.ui.fragements;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.events.LoginFromSettings;
import tv.valrafen.showfer.events.LogoutEvent;
import tv.valrafen.showfer.helpers.ShowferShareUtils;
import tv.valrafen.showfer.ui.dialogs.RateDialogFragment;

public class SettingsFragment extends ShowferFragment {

    public static final int ITEMS_COUNT_IN_SETTINGS = 5;

    @InjectView(R.id.header_content)
    FrameLayout headerContent;
    @InjectView(R.id.preference_content)
    FrameLayout preferenceContent;
    @InjectView(R.id.privacy_title_label)
    TextView privacyTitleLabel;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.inject(this, v);
        getShowferApp().getAppComponent().inject(this);

        String linkPrivacy = getResources().getString(R.string.privacy_title);
        // Html.fromHtml renders any markup in the string resource, so the label shows formatted
        // text.
        privacyTitleLabel.setText(Html.fromHtml(linkPrivacy));
        // Adds 5 pixels of extra space between lines and keeps the normal spacing multiplier of 1.
        privacyTitleLabel.setLineSpacing(5,1);
        if (preferences.isLoginIn()) {
            // The header is placed through the activity's fragment manager, not a child manager,
            // into header_content inside this fragment's view.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.header_content, new HeaderUser()).commit();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.header_content, new HeaderGuest()).commit();
        }

        return v;
    }

    @OnClick(R.id.privacy_title_label)
    public void onClickPrivacy() {
        // Opens the privacy policy page in whichever app handles ACTION_VIEW for that address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/privacypolicy"));
        startActivity(intent);
    }

    @Subscribe
    public void OnLogoutEvent(LogoutEvent event) {
        // On logout, the guest header replaces whatever header is shown, through the same manager
        // as in onCreateView.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.header_content, new HeaderGuest()).commit();
    }

    @Subscribe
    public void OnLoginFromSettings(LoginFromSettings event) {
        // After a login from settings, the user header replaces the guest header.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.header_content, new HeaderUser()).commit();
    }

    @OnClick(R.id.rate_app)
    public void onRateClick() {
        // Only logged-in users get the rating dialog.
        if (preferences.isLoginIn()) {
            RateDialogFragment dialog = RateDialogFragment.getInstance();
            // The dialog uses this fragment's own fragment manager, unlike the header
            // transactions.
            dialog.show(getFragmentManager(), "Dialog");

        } else {
            showToast("You are not logged in");
        }
    }

    @OnClick(R.id.share_app)
    public void onShareClick() {
        ShowferShareUtils.shareApp(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Settings are persisted on every pause, so changes are kept when the user leaves the
        // screen.
        loader.saveSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
