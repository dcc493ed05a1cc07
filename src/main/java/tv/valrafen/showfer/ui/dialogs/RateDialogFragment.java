/*
 * Lets the user rate and comment. ButterKnife binds the views, and then the app component injects
 * preferences, so the saved rating can preset the bar. Send posts the comment and the whole-number
 * rating, saves the rating and closes. Cancel only closes.
 */
package tv.valrafen.showfer.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.network.DataLoader;

/**
 * Asks for a rating and a comment and sends them with DataLoader.postReport. The rating is kept in
 * preferences and preset the next time.
 */
public class RateDialogFragment extends DialogFragment {

    @Inject
    ShowferPreferences preferences;

    @InjectView(R.id.rating_bar)
    RatingBar ratingBar;
    @InjectView(R.id.comment)
    EditText comment;

    public static RateDialogFragment getInstance() {
        return new RateDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate, container, false);
        // Views must be bound before ratingBar is used below, and preferences must be injected
        // before getUserRating is read.
        ButterKnife.inject(this, view);
        ((ShowferApp) getActivity().getApplication()).getAppComponent().inject(this);
        ratingBar.setRating(preferences.getUserRating());
        return view;
    }

    @OnClick(R.id.send)
    public void onSendClick() {
        // The cast drops any fraction. Example: 4.5 stars gives 4, which is what is sent and
        // saved, so the bar shows 4.0 next time.
        int rating = (int) ratingBar.getRating();
        // The component hands out no DataLoader; a new one injects itself and posts on the same bus.
        new DataLoader((ShowferApp) getActivity().getApplication()).postReport(comment.getText().toString(), rating);
        // Saved only on send; cancel keeps the previous rating.
        preferences.setUserRating(rating);
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields once the view is gone, so a click handler must not run after
        // this.
        ButterKnife.reset(this);
    }
}
