/*
 * Binds NoConnectFragment's reconnect view for ButterKnife. inject finds it by id, stores it in
 * the fragment, and routes its clicks to onClickReconnect. reset nulls the field.
 */
package tv.valrafen.showfer.ui.fragements;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class NoConnectFragment$$ViewInjector<T extends NoConnectFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup throws with the quoted description if the layout has no reconnect id.
    view = finder.findRequiredView(source, R.id.reconnect, "field 'reconnect' and method 'onClickReconnect'");
    target.reconnect = finder.castView(view, R.id.reconnect, "field 'reconnect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickReconnect();
        }
      });
  }

  @Override public void reset(T target) {
    target.reconnect = null;
  }
}
