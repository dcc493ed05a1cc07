/*
 * Binds HistoryFragment's tab strip and pager for ButterKnife. inject finds each view by id, casts
 * it and stores it in the target, and reset sets both fields back to null. A missing id makes
 * inject fail.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import tv.valrafen.showfer.R;

public class HistoryFragment$$ViewInjector<T extends HistoryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    // castView checks the view's type, so the id must belong to a TabLayout.
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.tab = null;
    target.pager = null;
  }
}
