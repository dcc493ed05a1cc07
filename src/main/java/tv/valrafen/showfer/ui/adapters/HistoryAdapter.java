/*
 * Gives history lists their own ChannelsAdapter subtype, built from a context alone, with nothing
 * overridden.
 */
package tv.valrafen.showfer.ui.adapters;

import android.content.Context;

/**
 * Channel rows for the user's history; it behaves as ChannelsAdapter.
 */
public class HistoryAdapter extends ChannelsAdapter {

    public HistoryAdapter(Context context) {
        super(context);
    }
}
