/*
 * Lays out a frame whose height follows the width's constraint.
 */
package tv.valrafen.showfer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height equals its width.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both sides, so an exact 300px width also gives an exact 300px
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
