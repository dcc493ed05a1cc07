/*
 * Binds a HomeFragment's tip text, favorites list and progress bar by id from the given source,
 * casting each to its field's type. reset nulls all three.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import tv.valrafen.showfer.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.textTip, "field 'textTip'");
    target.textTip = (TextView) finder.castView(view, R.id.textTip, "field 'textTip'");
    // The view with id tv_list goes into the field named favorites; a layout missing any of these
    // ids fails injection with the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.tv_list, "field 'favorites'");
    target.favorites = (RecyclerView) finder.castView(view, R.id.tv_list, "field 'favorites'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.textTip = null;
    target.favorites = null;
    target.progressBar = null;
  }
}
