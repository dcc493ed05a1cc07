/*
 * Keeps LinearLayoutManager's vertical layout but reports that it cannot scroll vertically,
 * leaving vertical drags to the enclosing scroll container.
 */
package tv.valrafen.showfer.helpers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that does not scroll itself, for lists inside a scrolling parent.
 */
public class NotScrollLinerLayoutManager extends LinearLayoutManager {

    public NotScrollLinerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
