/*
 * Binds CategoryFragment's six view fields to views found by id in a given source, and clears them
 * again. inject looks up each id, failing with the quoted field description if it is absent, then
 * casts the view to the field's type. reset sets every bound field back to null, so the fragment
 * holds no views after its view is destroyed.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.ui.views.ShowferSearchView;

public class CategoryFragment$$ViewInjector<T extends tv.valrafen.showfer.ui.fragements.CategoryFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated view that CategoryFragment.onCreateView passes through
   * ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categories, "field 'categories'");
    target.categories = (RecyclerView) finder.castView(view, R.id.categories, "field 'categories'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = (ShowferSearchView) finder.castView(view, R.id.search_bar, "field 'searchBar'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.channels, "field 'channels'");
    target.channels = (RecyclerView) finder.castView(view, R.id.channels, "field 'channels'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipyRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Reached through ButterKnife.reset in CategoryFragment.onDestroyView; the fields stay null
   * until the next inject.
   */
  @Override public void reset(T target) {
    target.categories = null;
    target.searchBar = null;
    target.root = null;
    target.progressBar = null;
    target.channels = null;
    target.refresh = null;
  }
}
