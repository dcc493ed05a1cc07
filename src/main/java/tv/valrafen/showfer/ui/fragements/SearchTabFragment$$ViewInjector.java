/*
 * Binds the three views SearchTabFragment needs from an inflated layout into its package-visible
 * fields, and clears them again. inject looks up channels, progress_bar and refresh as required
 * views, so a layout missing one fails while binding. castView casts each view to its field's type
 * and reports the given description if the type differs. reset nulls the same three fields.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import tv.valrafen.showfer.R;

public class SearchTabFragment$$ViewInjector<T extends tv.valrafen.showfer.ui.fragements.SearchTabFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channels, "field 'channels'");
    target.channels = (RecyclerView) finder.castView(view, R.id.channels, "field 'channels'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipyRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void reset(T target) {
    target.channels = null;
    target.progressBar = null;
    target.refresh = null;
  }
}
