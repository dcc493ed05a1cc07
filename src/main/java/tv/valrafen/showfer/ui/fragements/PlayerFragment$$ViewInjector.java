/*
 * Binds PlayerFragment's views for ButterKnife. inject finds each view by id, casts it into a
 * target field and attaches debouncing click listeners. The player and favorite views have both a
 * field and a handler. Close and share have only a handler. reset nulls the nine view fields and
 * leaves the listeners on the views.
 */
package tv.valrafen.showfer.ui.fragements;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class PlayerFragment$$ViewInjector<T extends PlayerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the playerView field and its click handler, so a tap on the player
    // goes to onClickPlayer.
    view = finder.findRequiredView(source, R.id.player, "field 'playerView' and method 'onClickPlayer'");
    target.playerView = finder.castView(view, R.id.player, "field 'playerView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The debouncing listener drops a tap that follows another too closely, so onClickPlayer
          // does not run twice for a double tap.
          target.onClickPlayer();
        }
      });
    view = finder.findRequiredView(source, R.id.channels, "field 'channels'");
    target.channels = finder.castView(view, R.id.channels, "field 'channels'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    // The favorite view is kept as a field and is also wired to onIsFavoriteClick.
    view = finder.findRequiredView(source, R.id.is_favorite, "field 'isFavorite' and method 'onIsFavoriteClick'");
    target.isFavorite = finder.castView(view, R.id.is_favorite, "field 'isFavorite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIsFavoriteClick();
        }
      });
    // The progressBarVideo field is bound to the view with id dots, not to progress_bar, which the
    // next lookup binds to progressBar.
    view = finder.findRequiredView(source, R.id.dots, "field 'progressBarVideo'");
    target.progressBarVideo = finder.castView(view, R.id.dots, "field 'progressBarVideo'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    // Close and share are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareClick();
        }
      });
  }

  /**
   * Only fields are cleared. The close and share listeners need no reset because no field holds
   * those views.
   */
  @Override public void reset(T target) {
    target.playerView = null;
    target.channels = null;
    target.refresh = null;
    target.title = null;
    target.author = null;
    target.isFavorite = null;
    target.progressBarVideo = null;
    target.progressBar = null;
    target.note = null;
  }
}
