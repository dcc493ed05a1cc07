/*
 * Pads only the view whose adapter position is the last one in the current state's item count.
 */
package tv.valrafen.showfer.helpers;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given number of pixels below the last item of a list.
 */
public class EndOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public EndOffsetItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 10 items only position 9 gets the offset; every other row's outRect is left
        // untouched.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = offset;
        }
    }
}
