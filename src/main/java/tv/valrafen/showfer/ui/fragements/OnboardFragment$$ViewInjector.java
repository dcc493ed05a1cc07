/*
 * Binds the onboarding layout's views to an OnboardFragment. It looks up the language settings
 * container and stores it in the fragment, and it sends clicks on the done view to onDoneClick
 * through a debouncing listener. reset clears only the stored container, and the click listener
 * stays on the view.
 */
package tv.valrafen.showfer.ui.fragements;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class OnboardFragment$$ViewInjector<T extends OnboardFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout instead of leaving the field
        // null.
        view = finder.findRequiredView(source, R.id.content_language_settings, "field 'contentLanguageSettings'");
        target.contentLanguageSettings = finder.castView(view, R.id.content_language_settings, "field 'contentLanguageSettings'");
        view = finder.findRequiredView(source, R.id.done, "method 'onDoneClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            // The debouncing listener drops clicks that arrive right after one it has handled, so
            // a quick double tap runs onDoneClick once.
            @Override public void doClick(View p0) {
              target.onDoneClick();
            }
          });
    }

    @Override public void reset(T target) {
        target.contentLanguageSettings = null;
    }
}
