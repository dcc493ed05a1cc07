/*
 * Binds the YoutubePlayerActivity layout views to the activity's fields and wires the favorite,
 * share and close clicks to its handler methods. ButterKnife.inject(activity) calls inject with
 * the activity as both target and source, and ButterKnife.reset calls reset. Every lookup is
 * required, so a missing id fails the whole injection.
 */
package tv.valrafen.showfer.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

/**
 * T is bounded by YoutubePlayerActivity, so one binder serves every player subclass, and the
 * fields it sets must be non-private.
 */
public class YoutubePlayerActivity$$ViewInjector<T extends YoutubePlayerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source, and the quoted text names the field
    // in the error. castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.youtube_player, "field 'playerView'");
    target.playerView = finder.castView(view, R.id.youtube_player, "field 'playerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // One lookup feeds both the isFavorite field and the click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.is_favorite, "field 'isFavorite' and method 'onIsFavoriteClick'");
    target.isFavorite = finder.castView(view, R.id.is_favorite, "field 'isFavorite'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, so a double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can capture it; each click goes straight to
          // the activity's own method.
          target.onIsFavoriteClick();
        }
      });
    view = finder.findRequiredView(source, R.id.channels_title, "field 'channelsTitle'");
    target.channelsTitle = finder.castView(view, R.id.channels_title, "field 'channelsTitle'");
    view = finder.findRequiredView(source, R.id.channels, "field 'channels'");
    target.channels = finder.castView(view, R.id.channels, "field 'channels'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // Share and close are bound only to handlers, so they have no field and reset does not touch
    // them.
    view = finder.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareClick();
        }
      });
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClick();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.playerView = null;
    target.title = null;
    target.author = null;
    target.date = null;
    target.isFavorite = null;
    target.channelsTitle = null;
    target.channels = null;
    target.refresh = null;
    target.progressBar = null;
  }
}
