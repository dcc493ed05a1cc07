/*
 * Puts one header row at position 0 and shifts every row of the wrapped adapter down by one. The
 * header has its own view type and is built completely in onCreateViewHolder. Every other type and
 * position goes to the wrapped adapter with one subtracted. The observer registered in the
 * constructor adds one to each change the wrapped adapter reports, so both sides stay aligned.
 */
package tv.valrafen.showfer.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.ui.activities.CategoriesActivity;

/**
 * Wraps a list adapter and puts one header row, inflated from a layout, above its rows. A title,
 * when given, goes into the header's title view, which is hidden without one. Changes the wrapped
 * adapter reports are passed on one position lower.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE keeps the header's type apart from the wrapped adapter's types, unless
     * that adapter uses the same value.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    @Inject
    ShowferPreferences preferences;

    /**
     * A raw type, so this class can wrap any adapter. The holders that adapter creates are handed
     * back to it unchanged for binding.
     */
    private final RecyclerView.Adapter adapter;
    private final int headerLayout;
    private final String title;

    public HeaderFooterAdapter(Context context, RecyclerView.Adapter adapter, int headerLayout, String title) {
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
        this.adapter = adapter;
        this.headerLayout = headerLayout;
        this.title = title;
        // Registered once for the wrapper's lifetime; without it, changes in the wrapped adapter
        // would never reach the list. Example: if the wrapped adapter removes its items 2 and 3,
        // this reports positions 3 and 4.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Change calls that carry a payload fall back to this overload by
                // AdapterDataObserver's default, so those payloads are not passed on.
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh rather than as shifted from and to
                // positions.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 is the header, and position 5 asks the wrapped adapter for the type
        // of its item 4.
        return position == 0 ? TYPE_HEADER : adapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEADER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(headerLayout, parent, false);
        // A header layout without an R.id.title view simply gets no title.
        TextView titleView = view.findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
            // A null title is hidden with GONE, so it takes up no space.
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }
        // The header of a chosen-languages or chosen-countries list opens the full list to choose from.
        if (adapter instanceof LanguagesAdapter || adapter instanceof LocationsAdapter) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter instanceof LanguagesAdapter) {
                        CategoriesActivity.startLanguages(v.getContext());
                    } else {
                        CategoriesActivity.startLocations(v.getContext());
                    }
                }
            });
        }
        // RecyclerView.ViewHolder is abstract, so an empty subclass is needed to hold the header
        // view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is never rebound; its title was set when it was created and never changes.
        if (position > 0) {
            adapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The count is at least one, so the header shows even when the wrapped adapter is empty.
        return adapter.getItemCount() + 1;
    }
}
