/*
 * Binds ChannelsFragment's channel list, progress bar and refresh layout to views found by id in
 * the inflated layout. Each lookup fails with the quoted field description when its id is missing,
 * and each view is cast to its field's type. reset clears all three fields, as ButterKnife.reset
 * does in onDestroyView.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import tv.valrafen.showfer.R;

public class ChannelsFragment$$ViewInjector<T extends tv.valrafen.showfer.ui.fragements.ChannelsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channels, "field 'channels'");
    target.channels = (RecyclerView) finder.castView(view, R.id.channels, "field 'channels'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipyRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * After this the fields stay null until the next inject.
   */
  @Override public void reset(T target) {
    target.channels = null;
    target.progressBar = null;
    target.refresh = null;
  }
}
