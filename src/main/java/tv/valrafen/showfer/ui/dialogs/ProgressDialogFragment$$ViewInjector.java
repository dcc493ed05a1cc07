/*
 * Binds the progress_bar view in the given source to ProgressDialogFragment's progressBar field,
 * and clears that field again on reset.
 */
package tv.valrafen.showfer.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;

public class ProgressDialogFragment$$ViewInjector<T extends ProgressDialogFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the source has no progress_bar view, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, tv.valrafen.showfer.R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, tv.valrafen.showfer.R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.progressBar = null;
  }
}
