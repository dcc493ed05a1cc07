/*
 * Binds MainActivity's toolbar title, edit button and four tab views by id, and attaches a
 * debouncing click listener to each clickable one. The edit button calls onEditModeClick. All four
 * tabs share onTabClick and pass the tapped view, whose id MainActivity uses to pick the section.
 * reset nulls the six fields but leaves the listeners attached.
 */
package tv.valrafen.showfer.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // One lookup serves both the field and the listener, which is why the message names both.
    view = finder.findRequiredView(source, R.id.edit_mode, "field 'editModeButton' and method 'onEditModeClick'");
    target.editModeButton = (TextView) finder.castView(view, R.id.edit_mode, "field 'editModeButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEditModeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tab_groups, "field 'tabGroups' and method 'onTabClick'");
    target.tabGroups = (TextView) finder.castView(view, R.id.tab_groups, "field 'tabGroups'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the tapped tab. onTabClick maps its id to a section, for example
          // R.id.tab_history to HistoryFragment.
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_favorites, "field 'tabFavorites' and method 'onTabClick'");
    target.tabFavorites = (TextView) finder.castView(view, R.id.tab_favorites, "field 'tabFavorites'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_history, "field 'tabHistory' and method 'onTabClick'");
    target.tabHistory = (TextView) finder.castView(view, R.id.tab_history, "field 'tabHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_settings, "field 'tabSettings' and method 'onTabClick'");
    target.tabSettings = (TextView) finder.castView(view, R.id.tab_settings, "field 'tabSettings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTabClick(p0);
        }
      });
  }

  /**
   * Called from MainActivity.onDestroy; only the fields are cleared, while the views and their
   * listeners are left as they are.
   */
  @Override public void reset(T target) {
    target.toolbarTitle = null;
    target.editModeButton = null;
    target.tabGroups = null;
    target.tabFavorites = null;
    target.tabHistory = null;
    target.tabSettings = null;
  }
}
