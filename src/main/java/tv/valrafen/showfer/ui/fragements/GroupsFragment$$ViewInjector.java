/*
 * Binds the views of a GroupsFragment layout to that fragment's fields, wires four of them to
 * click handlers, and later clears the fields again. inject looks up each id in the given source
 * through the Finder, casts the view to the field's declared type and stores it on the target. For
 * tv_button, radio_button, showfer_direct_button and trending_button it also adds a
 * DebouncingOnClickListener that calls the matching handler on the target. reset nulls every field
 * that inject set, and GroupsFragment calls it through ButterKnife.reset in onDestroyView.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aerserv.sdk.AerServBanner;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.ui.views.ShowferSearchView;
import tv.valrafen.showfer.ui.views.SquareFrameLayout;

public class GroupsFragment$$ViewInjector<T extends GroupsFragment> implements ButterKnife.Injector<T> {
    /**
     * The one local view is reassigned before each cast and listener, so each setOnClickListener
     * call applies to the view found just above it; moving a listener block would attach it to the
     * wrong view. findRequiredView fails with the quoted description when an id is missing from
     * the layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
        target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.search_block, "field 'searchBlock'");
        target.searchBlock = finder.castView(view, R.id.search_block, "field 'searchBlock'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.buttons, "field 'buttons'");
        target.buttons = finder.castView(view, R.id.buttons, "field 'buttons'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
        target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
        // The description names both the field and the handler, so an error for a missing
        // tv_button reports that both depend on it.
        view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onTVButtonClick'");
        target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched on the main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // The clicked view passed in is not used; the handler takes no arguments.
                target.onTVButtonClick();
            }
        }
        );
        view = finder.findRequiredView(source, R.id.radio_icon, "field 'radioIcon'");
        target.radioIcon = finder.castView(view, R.id.radio_icon, "field 'radioIcon'");
        view = finder.findRequiredView(source, R.id.radio_button, "field 'radioButton' and method 'onRadioButtonClick'");
        target.radioButton = finder.castView(view, R.id.radio_button, "field 'radioButton'");
        // Same pattern as the TV button: the debounced click calls onRadioButtonClick on the
        // target.
        view.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onRadioButtonClick();
            }
        }
        );
        view = finder.findRequiredView(source, R.id.direct_icon, "field 'directIcon'");
        target.directIcon = finder.castView(view, R.id.direct_icon, "field 'directIcon'");
        view = finder.findRequiredView(source, R.id.showfer_direct_button, "field 'showferDirectButton' and method 'onYoutubeDirectButtonClick'");
        target.showferDirectButton = finder.castView(view, R.id.showfer_direct_button, "field 'showferDirectButton'");
        view.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onYoutubeDirectButtonClick();
            }
        }
        );
        // showfer_direct_button above and trending_button here also forward their clicks; the
        // handler for the direct button is onYoutubeDirectButtonClick.
        view = finder.findRequiredView(source, R.id.trending_button, "field 'trendingButton' and method 'onTrendingButtonClick'");
        target.trendingButton = finder.castView(view, R.id.trending_button, "field 'trendingButton'");
        view.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onTrendingButtonClick();
            }
        }
        );
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.showfer_tv_icon, "field 'showferTvIcon'");
        target.showferTvIcon = finder.castView(view, R.id.showfer_tv_icon, "field 'showferTvIcon'");
        // showfer_tv_button is bound as a field only, and no click listener is attached to it.
        view = finder.findRequiredView(source, R.id.showfer_tv_button, "field 'showferTvButton'");
        target.showferTvButton = finder.castView(view, R.id.showfer_tv_button, "field 'showferTvButton'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.trending_tv_icon, "field 'trendingTvIcon'");
        target.trendingTvIcon = finder.castView(view, R.id.trending_tv_icon, "field 'trendingTvIcon'");
        // The field bannerContainer is filled from the id container, so the field name and the id
        // differ here.
        view = finder.findRequiredView(source, R.id.container, "field 'bannerContainer'");
        target.bannerContainer = finder.castView(view, R.id.container, "field 'bannerContainer'");
    }

    /**
     * Clears exactly the nineteen fields that inject set, so the fragment keeps no reference to
     * views after its view is gone. The click listeners are not removed; they stay on the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.searchBar = null;
        target.tab = null;
        target.searchBlock = null;
        target.pager = null;
        target.buttons = null;
        target.progressBar = null;
        target.tvIcon = null;
        target.tvButton = null;
        target.radioIcon = null;
        target.radioButton = null;
        target.directIcon = null;
        target.showferDirectButton = null;
        target.trendingButton = null;
        target.root = null;
        target.showferTvIcon = null;
        target.showferTvButton = null;
        target.banner = null;
        target.trendingTvIcon = null;
        target.bannerContainer = null;
    }
}
