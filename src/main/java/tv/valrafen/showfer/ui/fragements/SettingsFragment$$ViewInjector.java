/*
 * Binds the two FrameLayout containers and the privacy label of SettingsFragment, and attaches
 * click handlers for the privacy label and the rate and share views. Every lookup is required, so
 * a missing id fails while binding. rate_app and share_app are looked up only to get listeners and
 * are not stored. Each handler is a DebouncingOnClickListener, which drops a click arriving before
 * the previous one's debounce resets, so a double tap runs the action once.
 */
package tv.valrafen.showfer.ui.fragements;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class SettingsFragment$$ViewInjector<T extends tv.valrafen.showfer.ui.fragements.SettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_content, "field 'headerContent'");
    target.headerContent = (FrameLayout) finder.castView(view, R.id.header_content, "field 'headerContent'");
    view = finder.findRequiredView(source, R.id.preference_content, "field 'preferenceContent'");
    target.preferenceContent = (FrameLayout) finder.castView(view, R.id.preference_content, "field 'preferenceContent'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the view.
    view = finder.findRequiredView(source, R.id.privacy_title_label, "field 'privacyTitleLabel' and method 'onClickPrivacy'");
    target.privacyTitleLabel = (TextView) finder.castView(view, R.id.privacy_title_label, "field 'privacyTitleLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is dropped; onClickPrivacy takes no arguments.
          target.onClickPrivacy();
        }
      });
    view = finder.findRequiredView(source, R.id.rate_app, "method 'onRateClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the click to onRateClick, which checks the login state itself.
          target.onRateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.share_app, "method 'onShareClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the click to onShareClick.
          target.onShareClick();
        }
      });
  }

  /**
   * Only the three stored fields are cleared. The click listeners stay on their views and keep a
   * reference to target as long as those views live.
   */
  @Override public void reset(T target) {
    target.headerContent = null;
    target.preferenceContent = null;
    target.privacyTitleLabel = null;
  }
}
