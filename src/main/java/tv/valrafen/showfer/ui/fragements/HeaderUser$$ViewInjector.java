/*
 * Binds a HeaderUser fragment's four views. Each view is looked up by id in the given source, cast
 * to its field's widget type and stored on the target, and the logout row also gets a debouncing
 * click listener that calls OnLogout. reset nulls the same four fields so the target keeps no
 * views after its layout is gone.
 */
package tv.valrafen.showfer.ui.fragements;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.valrafen.showfer.R;

public class HeaderUser$$ViewInjector<T extends HeaderUser> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the source
    // layout must contain every id used here.
    view = (View) finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'OnLogout'");
    target.logout = (LinearLayout) finder.castView(view, R.id.logout, "field 'logout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnLogout();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.user_title, "field 'userTitle'");
    target.userTitle = (TextView) finder.castView(view, R.id.user_title, "field 'userTitle'");
    view = (View) finder.findRequiredView(source, R.id.sing_type, "field 'signType'");
    target.signType = (TextView) finder.castView(view, R.id.sing_type, "field 'signType'");
    view = (View) finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = (CircleImageView) finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
  }

  @Override public void reset(T target) {
    target.logout = null;
    target.userTitle = null;
    target.signType = null;
    target.userAvatar = null;
  }
}
