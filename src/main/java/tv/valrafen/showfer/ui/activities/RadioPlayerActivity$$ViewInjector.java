/*
 * Binds RadioPlayerActivity's toolbar by id. The bind fails, naming the field, if R.id.toolbar is
 * absent, and reset nulls the field from onDestroy.
 */
package tv.valrafen.showfer.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import tv.valrafen.showfer.R;

public class RadioPlayerActivity$$ViewInjector<T extends RadioPlayerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
