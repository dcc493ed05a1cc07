/*
 * Runs a fixed five-page pager whose Next button steps through the pages. On the last page it
 * clears the first-launch flag, hides the panel and adds OnboardFragment into R.id.content.
 * onCreate restores that state by checking whether the fragment manager already holds a fragment
 * there. The startActivityForResult override adds this activity's own intent extras whenever
 * MainActivity is the target, so a play link outlasts the tour.
 */
package tv.valrafen.showfer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.ui.fragements.CoachTabFragment;
import tv.valrafen.showfer.ui.fragements.OnboardFragment;

/**
 * First-launch tour: five CoachTabFragment pages, then onboarding (OnboardFragment), which opens
 * MainActivity. Reaching onboarding ends the first launch.
 */
public class CoachActivity extends ShowferActivity {

    /**
     * Both the adapter count and onNextClick's last-page test use this, so pages run from 0 to 4.
     */
    private static final int PAGE_COUNT = 5;

    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.coach_panel)
    LinearLayout coachPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        ButterKnife.inject(this);
        getShowerApp().getAppComponent().inject(this);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is passed through unchanged, so CoachTabFragment receives 0 to
                // PAGE_COUNT - 1.
                return CoachTabFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });
        // After recreation the restored OnboardFragment sits in R.id.content, so the panel is
        // hidden again to match; on a first creation the container is empty.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.content) != null) {
            coachPanel.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.next)
    public void onNextClick() {
        // Example: on page 3 the pager moves to page 4; tapping Next on page 4 takes the else
        // branch and ends the tour.
        if (pager.getCurrentItem() < PAGE_COUNT - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            // Cleared here, not when onboarding finishes, so the tour counts as done as soon as
            // its last page is passed.
            preferences.setFirstLaunch(false);
            coachPanel.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(R.id.content, new OnboardFragment()).commit();
        }
    }

    /**
     * OnboardFragment opens MainActivity; the extras of a "play" link that started the app
     * (TYPE_EXSTRA, ID_EXTRA) go along with it.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity.startActivity(Intent) also routes through this three-argument method, so both
        // kinds of start are caught. An intent without an explicit component is passed on
        // untouched.
        if (intent.getComponent() != null
                && MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // putExtras copies every extra of this activity's intent, so keys such as
            // MainActivity.TYPE_EXTRA and ID_EXTRA reach MainActivity unchanged. A key already on
            // the outgoing intent is overwritten.
            intent.putExtras(getIntent());
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
