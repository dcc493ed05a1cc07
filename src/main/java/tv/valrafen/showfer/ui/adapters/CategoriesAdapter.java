/*
 * Categories only accumulate: add() appends each list and redraws the whole list, and nothing
 * removes them. The constructor fills bus and mixpanelTools from the application's component, so
 * the context's application must be ShowferApp. Each row's click opens its category through the
 * context given at construction.
 */
package tv.valrafen.showfer.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.database.models.CategoryModel;
import tv.valrafen.showfer.helpers.MixpanelTools;
import tv.valrafen.showfer.ui.activities.CategoriesActivity;

/**
 * A group's categories by name. A tap opens the category's channels (CategoriesActivity).
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    @Inject
    Bus bus;
    @Inject
    MixpanelTools mixpanelTools;

    private final Context context;
    private final List<CategoryModel> items = new ArrayList<>();

    public CategoriesAdapter(Context context) {
        this.context = context;
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    public void add(List<CategoryModel> categories) {
        // A null list is ignored. Categories already present are appended again, not merged.
        if (categories == null) return;
        items.addAll(categories);
        // The whole list is redrawn, not just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryModel category = items.get(position);
        holder.name.setText(category.getName());
        // The listener is replaced on every bind and captures this position's category, so a
        // recycled row opens its current category.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoriesActivity.start(context, category);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
