/*
 * Binds the views of a RadioPlayerFragment layout to that fragment's fields and wires its click
 * handlers, following ButterKnife's injector contract. inject looks up each required view by
 * resource id in the source and casts it into the matching target field. For the close, share,
 * favorite and player views it also attaches a debouncing listener that calls the target's handler
 * method. reset later nulls the fields, so inject must run before the fragment touches any of
 * them.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import tv.valrafen.showfer.R;

/**
 * The type parameter lets the same binder serve RadioPlayerFragment and any subclass of it.
 */
public class RadioPlayerFragment$$ViewInjector<T extends RadioPlayerFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the given description if the id is absent, so a layout missing
     * any of these ids breaks injection instead of leaving a null field. The local view is reused
     * for every lookup, so each listener must be attached right after its own lookup.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.channels, "field 'channels'");
        target.channels = finder.castView(view, R.id.channels, "field 'channels'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClick'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so one tap
        // calls onCloseClick once; target is final so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
        target.share = finder.castView(view, R.id.share, "field 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onShareClick();
            }
        });
        view = finder.findRequiredView(source, R.id.is_favorite, "field 'isFavorite' and method 'onIsFavoriteClick'");
        target.isFavorite = finder.castView(view, R.id.is_favorite, "field 'isFavorite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onIsFavoriteClick();
            }
        });
        view = finder.findRequiredView(source, R.id.player_info_panel, "field 'playerInfoPanel'");
        target.playerInfoPanel = finder.castView(view, R.id.player_info_panel, "field 'playerInfoPanel'");
        // The dots view, a LinearLayout, goes into progressBarRadio, while progress_bar holds the
        // actual ProgressBar.
        view = finder.findRequiredView(source, R.id.dots, "field 'progressBarRadio'");
        target.progressBarRadio = finder.castView(view, R.id.dots, "field 'progressBarRadio'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.note, "field 'note'");
        target.note = finder.castView(view, R.id.note, "field 'note'");
        // The player view is bound only for its click handler and gets no field, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.player, "method 'onClickPlayer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickPlayer();
            }
        });
    }

    /**
     * Clears all twelve fields assigned in inject; the click listeners set there stay on the
     * views.
     */
    @Override public void reset(T target) {
        target.channels = null;
        target.refresh = null;
        target.close = null;
        target.title = null;
        target.author = null;
        target.date = null;
        target.share = null;
        target.isFavorite = null;
        target.playerInfoPanel = null;
        target.progressBarRadio = null;
        target.progressBar = null;
        target.note = null;
    }
}
