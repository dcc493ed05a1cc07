/*
 * Binds LocationsFragment's views for ButterKnife. inject finds the location list and the search
 * bar by id, assigns them to the fragment, and makes a click on the search bar call
 * onSearhBarClick. reset nulls both fields, so the fragment keeps no reference to the view tree
 * after teardown.
 */
package tv.valrafen.showfer.ui.fragements;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class LocationsFragment$$ViewInjector<T extends LocationsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description, when the id is missing from the source.
    // The layout must therefore provide both ids.
    view = finder.findRequiredView(source, R.id.content_locations, "field 'locations'");
    target.locations = finder.castView(view, R.id.content_locations, "field 'locations'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onSearhBarClick'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
    // The listener ignores the clicked view and only calls the fragment's handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSearhBarClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.locations = null;
    target.searchBar = null;
  }
}
