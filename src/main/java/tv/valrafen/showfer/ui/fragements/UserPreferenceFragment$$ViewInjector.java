/*
 * Binds the two RecyclerViews of a UserPreferenceFragment by looking up their ids in the given
 * source and assigning them to the fragment's package-private fields. reset clears both fields
 * again.
 */
package tv.valrafen.showfer.ui.fragements;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import tv.valrafen.showfer.R;

public class UserPreferenceFragment$$ViewInjector<T extends UserPreferenceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, and castView
    // converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.content_countries, "field 'contentCountries'");
    target.contentCountries = finder.castView(view, R.id.content_countries, "field 'contentCountries'");
    view = finder.findRequiredView(source, R.id.content_languages, "field 'contentLanguages'");
    target.contentLanguages = finder.castView(view, R.id.content_languages, "field 'contentLanguages'");
  }

  /**
   * Nulling both fields leaves the fragment holding no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.contentCountries = null;
    target.contentLanguages = null;
  }
}
