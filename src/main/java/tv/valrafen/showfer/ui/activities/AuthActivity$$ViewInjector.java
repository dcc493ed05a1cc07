/*
 * Binds AuthActivity's views: auth_panel is looked up into authPanel, and a debounced click
 * listener on skip calls onSkipClick. reset clears the field again for ButterKnife.reset.
 */
package tv.valrafen.showfer.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class AuthActivity$$ViewInjector<T extends AuthActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description text, when the layout lacks the id, so both
    // ids must exist in activity_auth.
    view = finder.findRequiredView(source, R.id.auth_panel, "field 'authPanel'");
    target.authPanel = (LinearLayout) finder.castView(view, R.id.auth_panel, "field 'authPanel'");
    view = finder.findRequiredView(source, R.id.skip, "method 'onSkipClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSkipClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.authPanel = null;
  }
}
