/*
 * Inflates one of five layouts chosen by page position and keeps that position across recreation.
 * getInstance stores the position in a field, onSaveInstanceState writes it out, and onCreateView
 * reads it back from saved state before choosing the layout. Any position other than 1 to 4 gets
 * the welcome layout.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import tv.valrafen.showfer.R;

public class CoachTabFragment extends ShowferFragment {

    /**
     * Positions 0 to 4, one for each layout chosen in onCreateView.
     */
    public static final int WELCOME_PAGE_POSITION = 0;
    public static final int LIVE_TV_AND_RADIO_PAGE_POSITION = 1;
    public static final int SHOWFER_DIRECT_PAGE_POSITION = 2;
    public static final int MY_SHOWFER_PAGE_POSITION = 3;
    public static final int SHOWFER_TV_PAGE_POSITION = 4;

    /**
     * Kept in a field, not in arguments; a recreated fragment reads it back from its saved state.
     */
    private int pagePosition = WELCOME_PAGE_POSITION;

    public static CoachTabFragment getInstance(int position) {
        CoachTabFragment fragment = new CoachTabFragment();
        fragment.pagePosition = position;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResId;
        // Saved state takes precedence over the field, which is back at its default 0 in a
        // recreated instance.
        if (savedInstanceState != null) {
            pagePosition = savedInstanceState.getInt("pagePosition");
        }

        // Example: position 3 selects fragment_coach_my_showfer, while 0, 7 or -1 fall to the
        // default and select fragment_coach_welcome.
        switch (pagePosition) {
            case LIVE_TV_AND_RADIO_PAGE_POSITION:
                layoutResId = R.layout.fragment_coach_live_tv_and_radio;
                break;

            case SHOWFER_DIRECT_PAGE_POSITION:
                layoutResId = R.layout.fragment_coach_showfer_direct;
                break;

            case MY_SHOWFER_PAGE_POSITION:
                layoutResId = R.layout.fragment_coach_my_showfer;
                break;

            case SHOWFER_TV_PAGE_POSITION:
                layoutResId = R.layout.fragment_coach_showfer_tv;
                break;

            default:
                layoutResId = R.layout.fragment_coach_welcome;
                break;
        }

        View view = inflater.inflate(layoutResId, container, false);
        ButterKnife.inject(this, view);
        getShowferApp().getAppComponent().inject(this);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, so the layout choice survives each recreation.
        outState.putInt("pagePosition", pagePosition);
    }
}
