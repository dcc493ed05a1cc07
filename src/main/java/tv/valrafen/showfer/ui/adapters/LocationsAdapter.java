package tv.valrafen.showfer.ui.adapters;

import android.content.Context;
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
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.application.ShowferPreferences;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.events.OnSelectLocationEvent;

/**
 * Countries with a check for the selected ones; a tap posts OnSelectLocationEvent. In
 * selected-item mode the list holds just the selected countries.
 */
public class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.ViewHolder> {

    @Inject
    Bus bus;
    @Inject
    ShowferPreferences preferences;

    private final List<CountryModel> items = new ArrayList<>();
    private final List<CountryModel> selected = new ArrayList<>();
    private boolean forSelectedItem = false;

    public LocationsAdapter(Context context) {
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    public void setAdapterForSelectedItem(boolean forSelectedItem) {
        this.forSelectedItem = forSelectedItem;
    }

    /**
     * Replaces the shown countries (a name filter passes its matches here) and the selection.
     */
    public void add(List<CountryModel> countries, List<CountryModel> selectedLocations) {
        items.clear();
        items.addAll(countries);
        setSelectedLocations(selectedLocations);
    }

    public void setSelectedLocations(List<CountryModel> selectedLocations) {
        selected.clear();
        selected.addAll(selectedLocations);
        if (forSelectedItem) {
            items.clear();
            items.addAll(selectedLocations);
        }
        notifyDataSetChanged();
    }

    /**
     * True when every shown country is selected.
     */
    public boolean isSelectAll() {
        return selected.containsAll(items);
    }

    /**
     * A copy of the shown countries.
     */
    public List<CountryModel> getCountries() {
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
        final CountryModel country = items.get(position);
        holder.name.setText(country.getName());
        holder.check.setChecked(selected.contains(country));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new OnSelectLocationEvent(country));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_name);
            check = (CheckBox) itemView.findViewById(R.id.item_check);
        }
    }
}
