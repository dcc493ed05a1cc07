/*
 * Position 0 is the banner row. The offset of 1 makes the base class's binding and getPositionItem
 * shift every channel index by one, so channel i sits at row i + 1.
 */
package tv.valrafen.showfer.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;

import tv.valrafen.showfer.R;

/**
 * A ChannelsAdapter with an AerServ banner row above the channels, shown while there are channels.
 */
public class AdvertisingChannelsAdapter extends ChannelsAdapter {

    private static final int TYPE_AD = 1;

    private final AerServConfig config;

    public AdvertisingChannelsAdapter(Context context, AerServConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    protected int getChannelsOffset() {
        return 1;
    }

    @Override
    public int getItemCount() {
        // With no channels the count is 0, so a banner is never shown alone. Three channels give
        // four rows.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every channel row shares type 0, the type the base class inflates.
        return position == 0 ? TYPE_AD : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) {
            return super.onCreateViewHolder(parent, viewType);
        }
        AerServBanner banner = (AerServBanner) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_advertising, parent, false);
        // Configured once, when the row is made.
        banner.configure(config).show();
        return new RecyclerView.ViewHolder(banner) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 is the banner, not a ChannelViewHolder, so skipping it keeps the base class's cast
        // from failing. Position 1 binds items.get(0).
        if (position > 0) {
            super.onBindViewHolder(holder, position);
        }
    }
}
