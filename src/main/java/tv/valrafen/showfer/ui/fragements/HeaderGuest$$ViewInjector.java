/*
 * Binds the login_facebook and login_google rows of a HeaderGuest view to the target's fields and
 * sends their debounced clicks to OnLoginWithFacebook and OnLoginWithGoogle; reset nulls both
 * fields.
 */
package tv.valrafen.showfer.ui.fragements;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import tv.valrafen.showfer.R;

public class HeaderGuest$$ViewInjector<T extends HeaderGuest> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_facebook, "field 'loginFacebook' and method 'OnLoginWithFacebook'");
        target.loginFacebook = finder.castView(view, R.id.login_facebook, "field 'loginFacebook'");
        // The listener goes on the same view that was just cast, so each row calls only its own
        // login handler.
        view.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnLoginWithFacebook();
            }
        }
        );
        view = finder.findRequiredView(source, R.id.login_google, "field 'loginGoogle' and method 'OnLoginWithGoogle'");
        target.loginGoogle = finder.castView(view, R.id.login_google, "field 'loginGoogle'");
        view.setOnClickListener(
        new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnLoginWithGoogle();
            }
        }
        );
    }

    /**
     * Only the two fields are cleared; the listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.loginFacebook = null;
        target.loginGoogle = null;
    }
}
