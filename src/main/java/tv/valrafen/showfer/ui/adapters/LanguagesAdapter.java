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
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.events.OnSelectLanguageEvent;

/**
 * Languages with a check for the selected ones; a tap posts OnSelectLanguageEvent. In
 * selected-item mode the list holds just the selected languages.
 */
public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {

    @Inject
    Bus bus;
    @Inject
    ShowferPreferences preferences;

    private final List<LanguageModel> items = new ArrayList<>();
    private final List<LanguageModel> selected = new ArrayList<>();
    private boolean forSelectedItem = false;

    public LanguagesAdapter(Context context) {
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    public void setAdapterForSelectedItem(boolean forSelectedItem) {
        this.forSelectedItem = forSelectedItem;
    }

    /**
     * Replaces the shown languages (a name filter passes its matches here) and the selection.
     */
    public void add(List<LanguageModel> languages, List<LanguageModel> selectedLanguages) {
        items.clear();
        items.addAll(languages);
        setSelectedLanguages(selectedLanguages);
    }

    public void setSelectedLanguages(List<LanguageModel> selectedLanguages) {
        selected.clear();
        selected.addAll(selectedLanguages);
        if (forSelectedItem) {
            items.clear();
            items.addAll(selectedLanguages);
        }
        notifyDataSetChanged();
    }

    /**
     * True when every shown language is selected.
     */
    public boolean isSelectAll() {
        return selected.containsAll(items);
    }

    /**
     * A copy of the shown languages.
     */
    public List<LanguageModel> getLanguages() {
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
        final LanguageModel language = items.get(position);
        holder.name.setText(language.getName());
        holder.check.setChecked(selected.contains(language));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new OnSelectLanguageEvent(language));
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
