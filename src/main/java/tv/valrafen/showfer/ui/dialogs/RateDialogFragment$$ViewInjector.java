/*
 * Binds RateDialogFragment's views for ButterKnife. inject looks up the rating bar and comment
 * field by id and stores them in the target. It also sends taps on send and cancel to the
 * fragment's handlers through debouncing listeners. reset clears only the two view fields.
 */
package tv.valrafen.showfer.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class RateDialogFragment$$ViewInjector<T extends RateDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails right away if the layout lacks this id, so each bound id must exist
    // in the dialog layout.
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.send, "method 'onSendClick'");
    // A debouncing listener drops a tap that follows another one too closely, so a double tap
    // sends the report once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSendClick();
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancelClick();
        }
      });
  }

  @Override public void reset(T target) {
    // The click listeners stay on the views and are dropped along with them.
    target.ratingBar = null;
    target.comment = null;
  }
}
