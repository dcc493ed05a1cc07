/*
 * A search bar view that switches between an idle look (search icon and hint shown) and an editing
 * look (close button shown, text field focused, keyboard raised). The view's activated flag is its
 * only state. Focus changes, the Enter key and the close button all go through setActivated, which
 * moves focus, shows or hides the keyboard, notifies the focus listener and swaps icon visibility.
 * The hosting Activity is resolved at construction so the keyboard can be closed later. Callers
 * can attach a search listener, which replaces the default Enter handling, add text watchers and
 * read the current query.
 */
package tv.valrafen.showfer.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.helpers.ViewUtils;

public class ShowferSearchView extends FrameLayout {

    /**
     * Resolved once in the constructor. Construction throws IllegalStateException if no Activity
     * is found behind the context.
     */
    private final Activity mActivity;
    TextView svHint;
    ImageView svSearch;
    EditText svEditText;
    ImageView svClose;
    FrameLayout svContainer;

    private ShowferSearchView.OnSearchFocusChangedListener mFocusListener;

    public interface OnSearchFocusChangedListener {
        void onFocusChanged(boolean focused);
    }

    public interface OnSearchListener {
        void onSearchAction(CharSequence currentQuery);
    }

    public ShowferSearchView(Context context) {
        this(context, null);
    }

    public ShowferSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowferSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);

        mActivity = getActivity();

        inflate(getContext(), R.layout.fsv_floating_search_layout, this);

        svHint = findViewById(R.id.sv_hint);
        svSearch = findViewById(R.id.sv_search);
        svEditText = findViewById(R.id.sv_edit_text);
        svClose = findViewById(R.id.sv_close);
        svContainer = findViewById(R.id.sv_container);

        // Long-click and text selection are turned off on both the input and the hint.
        svEditText.setLongClickable(false);
        svEditText.setTextIsSelectable(false);
        svHint.setTextIsSelectable(false);
        svHint.setLongClickable(false);

        // The icons are set to the idle look explicitly. setActivated only calls editMode when the
        // flag changes, and the flag starts out false.
        editMode(false);

        svEditText.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The action is not checked, so both key-down and key-up land here. The second
                // call finds the view already inactive, so setActivated does nothing and the text
                // is cleared again. Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    setActivated(false);
                    svEditText.setText("");
                    return true;
                }
                return false;
            }
        });

        // The close button resets the bar the same way the default Enter handling does.
        svClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivated(false);
                svEditText.setText("");
            }
        });

        svEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The comparison stops re-entry. setActivated itself calls requestFocus or
                // clearFocus, which fires this listener again, and by then the flag already
                // matches.
                if (hasFocus != isActivated()) {
                    setActivated(hasFocus);
                }
            }
        });

        // Focus on the search icon is routed through the same activated toggle as the text field.
        svSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus != isActivated()) {
                    setActivated(hasFocus);
                }
            }
        });

        // Suppress the text selection action mode on older platforms
        if (Build.VERSION.SDK_INT <= 22) {
            // Returning false from onCreateActionMode cancels the mode, so the remaining callbacks
            // are not reached.
            svEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }
            });
        }
        svEditText.setFocusableInTouchMode(true);
        svEditText.setFocusable(true);
    }

    @NonNull
    private Activity getActivity() {
        Context context = getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        throw new IllegalStateException();
    }

    public void setOnSearchListener(final OnSearchListener listener) {
        // Replaces the constructor's key listener. Enter now reports the query but neither clears
        // the text nor deactivates, and returning false lets the key pass on. Only the key-down
        // event reaches the listener, so one press searches once.
        svEditText.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The live Editable is passed, not a copy, so later edits show through it. A
                    // null listener fails here on the first Enter press.
                    listener.onSearchAction(svEditText.getText());
                }
                return false;
            }
        });
    }

    @Override
    public void setActivated(boolean activated) {
        // Calls with the current value do nothing at all, and the focus listener is not notified.
        if (activated != isActivated()) {
            // The flag is set before focus moves, so the focus callbacks triggered by requestFocus
            // or clearFocus see matching state and do not call back in.
            super.setActivated(activated);

            if (activated) {
                svEditText.requestFocus();
                svEditText.setFocusableInTouchMode(true);
                svEditText.setFocusable(true);

                // Places the cursor at the start of the text, then asks ViewUtils to raise the
                // keyboard after a delay.
                svEditText.setSelection(0);
                ViewUtils.showSoftKeyboardDelayed(svEditText, 100);

            } else {
                svEditText.clearFocus();
                ViewUtils.closeSoftKeyboard(mActivity);
            }

            // The listener is told after focus and keyboard have been handled, but before the
            // icons switch.
            if (mFocusListener != null) {
                mFocusListener.onFocusChanged(activated);
            }
            editMode(activated);
        }
    }

    private void editMode(boolean activated) {
        if (activated) {
            svSearch.setVisibility(GONE);
            svClose.setVisibility(VISIBLE);
            svHint.setVisibility(GONE);
        } else {
            svSearch.setVisibility(VISIBLE);
            svClose.setVisibility(GONE);
            svHint.setVisibility(VISIBLE);
        }
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        svEditText.addTextChangedListener(textWatcher);
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener focusListener) {
        mFocusListener = focusListener;
    }

    /**
     * Returns the field's live Editable, which keeps changing as the user types.
     */
    public CharSequence getText() {
        return svEditText.getText();
    }
}
