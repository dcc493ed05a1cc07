/*
 * Shows a dialog with a transparent window whose progress bar is visible or gone according to a
 * showProgress flag. getInstance sets the flag, and optionally the dialog's cancelability, on a
 * new fragment. onCreateView inflates the layout, binds progressBar through ButterKnife, restores
 * the flag from saved state when there is one, and then applies it. onSaveInstanceState stores the
 * flag so a recreated fragment keeps it, and onDestroyView unbinds the view.
 */
package tv.valrafen.showfer.ui.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import tv.valrafen.showfer.R;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * This flag is set only by getInstance or restored from saved state, not from fragment
     * arguments, so a fragment built with the no-argument constructor and no saved state starts
     * with it false.
     */
    private boolean showProgress;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    public static ProgressDialogFragment getInstance(boolean showProgress) {
        ProgressDialogFragment dialogProgress = new ProgressDialogFragment();
        dialogProgress.showProgress = showProgress;
        return dialogProgress;
    }

    /**
     * Creates a ProgressDialogFragment with the given progress visibility and cancelability.
     *
     * @param showProgress  boolean to switch progress bar on and off
     * @param isCancelable  flag to turn off cancelability of dialog if desired
     */
    public static ProgressDialogFragment getInstance(boolean showProgress, boolean isCancelable) {
        ProgressDialogFragment dialogProgress = new ProgressDialogFragment();
        dialogProgress.showProgress = showProgress;
        dialogProgress.setCancelable(isCancelable);
        return dialogProgress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_progress, container);
        // Binding has to happen before the setVisibility call below, which would otherwise act on
        // a null progressBar.
        ButterKnife.inject(this, view);
        // A recreated dialog reads the flag back from its saved state.
        if (savedInstanceState != null) {
            showProgress = savedInstanceState.getBoolean("showProgress");
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateView.
        outState.putBoolean("showProgress", showProgress);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears progressBar so the fragment holds no reference to the destroyed view.
        ButterKnife.reset(this);
    }
}
