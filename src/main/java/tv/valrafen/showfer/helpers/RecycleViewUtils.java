/*
 * Configures a RecyclerView in one call for the app's plain lists.
 */
package tv.valrafen.showfer.helpers;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;

import tv.valrafen.showfer.ui.adapters.HeaderFooterAdapter;

/**
 * Sets up a plain list: its layout manager, the adapter (behind a header, headerLayout showing
 * title, when there is a title) and a divider between rows. Without a title there is no header
 * row, so an empty list lays out no item and the callers' paging does not start.
 */
public class RecycleViewUtils {

    /**
     * Adds a divider decoration on every call, so calling it twice on the same list draws the
     * dividers twice.
     */
    public static void prepareSwipeableRecycleView(Context context, RecyclerView recyclerView,
                                                   RecyclerView.Adapter adapter, String title,
                                                   RecyclerView.LayoutManager layoutManager,
                                                   int divider, int headerLayout, boolean overlapDivider) {
        recyclerView.setLayoutManager(layoutManager);
        // With a title, the caller's adapter is wrapped in HeaderFooterAdapter using headerLayout;
        // when the title is null, headerLayout is ignored.
        recyclerView.setAdapter(title == null ? adapter : new HeaderFooterAdapter(context, adapter, headerLayout, title));
        // divider is a drawable resource id; overlapDivider is passed straight to the decorator.
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(context, divider), overlapDivider));
    }
}
