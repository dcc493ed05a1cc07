/*
 * Binds a HistoryTabFragment's list, progress bar and pull-to-refresh layout by id from the given
 * source, casting each to its field's type. reset nulls the same three fields.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import tv.valrafen.showfer.R;

public class HistoryTabFragment$$ViewInjector<T extends HistoryTabFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.channels, "field 'channels'");
    target.channels = (RecyclerView) finder.castView(view, R.id.channels, "field 'channels'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // Each lookup is required, so the layout must contain all three ids or injection fails naming
    // the field.
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipyRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void reset(T target) {
    target.channels = null;
    target.progressBar = null;
    target.refresh = null;
  }
}
