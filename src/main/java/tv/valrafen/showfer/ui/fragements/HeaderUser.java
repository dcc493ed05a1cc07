/*
 * Shows the signed-in user's header, filling name, sign-in type and avatar from the stored
 * preferences when its view is created. Tapping the logout row clears the login through the
 * preferences and then posts a LogoutEvent on the bus.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.events.LogoutEvent;
import tv.valrafen.showfer.network.ImageLoader;

public class HeaderUser extends ShowferFragment {


    @InjectView(R.id.user_avatar)
    CircleImageView userAvatar;
    @InjectView(R.id.sing_type)
    TextView signType;
    @InjectView(R.id.user_title)
    TextView userTitle;

    @InjectView(R.id.logout)
    LinearLayout logout;


    public HeaderUser() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.header_user, container, false);
        // The views must be bound first, since userTitle, signType and userAvatar stay null until
        // ButterKnife.inject runs.
        ButterKnife.inject(this, v);
        getShowferApp().getAppComponent().inject(this);

        userTitle.setText(preferences.getUserName());

        // Only the two social login types get a label; any other type clears the text and leaves
        // the row blank.
        switch (preferences.getLoginType()) {
            case FacebookType:
                signType.setText(getString(R.string.via_facebook));
                break;
            case GooglePlusType:
                signType.setText(getString(R.string.via_google));
                break;
            default:
                signType.setText("");
                break;
        }

        String urlAvatar = preferences.getUserPhoto();
        // A null or empty photo URL shows the bundled placeholder and makes no network load.
        if (urlAvatar != null && urlAvatar.length() > 0) {
            ImageLoader.loadAvatarImage(getActivity(), urlAvatar, userAvatar);
        } else {
            userAvatar.setImageDrawable(getResources().getDrawable(R.drawable.avatar_placeholder));
        }

        return v;
    }


    @OnClick(R.id.logout)
    public void OnLogout() {

        preferences.performLogout();
        bus.post(new LogoutEvent());
    }

}
