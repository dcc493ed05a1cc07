/*
 * Binds LanguagesFragment's views for ButterKnife. inject finds the list and the search bar by id
 * in the inflated source, stores them in the fragment's fields, and sends clicks on the search bar
 * to onSearchBarLanguageClick. reset nulls both fields so the fragment no longer holds the
 * destroyed view tree.
 */
package tv.valrafen.showfer.ui.fragements;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class LanguagesFragment$$ViewInjector<T extends LanguagesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description, if the layout lacks this id. Both ids
    // must therefore exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.content_languages, "field 'languages'");
    target.languages = finder.castView(view, R.id.content_languages, "field 'languages'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onSearchBarLanguageClick'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
    // The clicked view p0 is ignored. The click only forwards to the fragment method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSearchBarLanguageClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.languages = null;
    target.searchBar = null;
  }
}
