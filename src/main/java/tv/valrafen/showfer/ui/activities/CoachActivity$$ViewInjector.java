/*
 * Binds CoachActivity's pager and coachPanel by id and routes taps on R.id.next to onNextClick.
 * reset clears only the two fields and leaves the click listener on the view.
 */
package tv.valrafen.showfer.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class CoachActivity$$ViewInjector<T extends CoachActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout lacks the id, so a missing view
    // fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.coach_panel, "field 'coachPanel'");
    target.coachPanel = (LinearLayout) finder.castView(view, R.id.coach_panel, "field 'coachPanel'");
    view = finder.findRequiredView(source, R.id.next, "method 'onNextClick'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, which guards against two clicks delivered in one burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.coachPanel = null;
  }
}
