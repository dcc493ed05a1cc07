/*
 * Subclasses supply each item's name and the event a tap posts. A tap only posts that event;
 * selection changes only through select() or replace(), and a tap calls neither. bus and
 * preferences are read here but never filled by this class, so bus must be set before any row is
 * tapped.
 */
package tv.valrafen.showfer.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferPreferences;

/**
 * Items with a check for the selected ones; a tap posts the item's selection event. In
 * selected-item mode the list holds just the selected items. Languages and countries share it.
 */
abstract class CheckableAdapter<T> extends RecyclerView.Adapter<CheckableAdapter.ViewHolder> {

    @Inject
    Bus bus;
    @Inject
    ShowferPreferences preferences;

    private final List<T> items = new ArrayList<>();
    private final List<T> selected = new ArrayList<>();
    /**
     * Set this before select or replace for it to take effect; changing it alone does not rebuild
     * items.
     */
    private boolean forSelectedItem = false;

    abstract String nameOf(T item);

    abstract Object selectionEvent(T item);

    public void setAdapterForSelectedItem(boolean forSelectedItem) {
        this.forSelectedItem = forSelectedItem;
    }

    /**
     * Replaces the shown items (a name filter passes its matches here) and the selection.
     */
    void replace(List<T> shown, List<T> selection) {
        items.clear();
        // The shown items are copied into items, so later changes to the caller's list do not
        // affect the rows.
        items.addAll(shown);
        // In selected-item mode, select overwrites items with the selection, so the shown list
        // passed here is discarded.
        select(selection);
    }

    void select(List<T> selection) {
        selected.clear();
        // selected holds a copy of the list passed in; contains and containsAll use equals, so T
        // needs equals for separate instances to match.
        selected.addAll(selection);
        if (forSelectedItem) {
            items.clear();
            items.addAll(selection);
        }
        notifyDataSetChanged();
    }

    /**
     * True when every shown item is selected.
     */
    public boolean isSelectAll() {
        // An empty shown list counts as all selected, because containsAll on an empty list is
        // true.
        return selected.containsAll(items);
    }

    /**
     * A copy of the shown items.
     */
    List<T> shown() {
        // A copy is returned, so callers can filter or change it without touching the rows.
        return new ArrayList<>(items);
    }

    /**
     * Callers refill or notify afterwards.
     */
    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkable, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = items.get(position);
        holder.name.setText(nameOf(item));
        // The check is reset on every bind, so a recycled row never keeps an old check.
        holder.check.setChecked(selected.contains(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectionEvent builds the event from the item captured at bind time, which is
                // the item this row currently shows.
                bus.post(selectionEvent(item));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
            check = itemView.findViewById(R.id.item_check);
        }
    }
}
