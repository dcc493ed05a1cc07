/*
 * Binds CategoriesActivity's toolbar_title and select_all views into its fields and wires
 * select_all's debounced click to onSelectAllClick; reset nulls both fields.
 */
package tv.valrafen.showfer.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class CategoriesActivity$$ViewInjector<T extends CategoriesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // select_all is both a field and a click target, so one lookup serves both; a missing id
    // throws with this description.
    view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onSelectAllClick'");
    target.selectAll = (TextView) finder.castView(view, R.id.select_all, "field 'selectAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectAllClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbarTitle = null;
    // The click listener stays on the view; only the fields are cleared.
    target.selectAll = null;
  }
}
