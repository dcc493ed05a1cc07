/*
 * Reads the channel from the launching intent and titles the toolbar with its name. On a first
 * creation only, it adds a PlayerFragment for the channel's id into R.id.content.
 */
package tv.valrafen.showfer.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.ui.fragements.PlayerFragment;

/**
 * Video stream player screen for the channel in the "CHANNEL_INTENT" extra (see RunPlayerUtils). The
 * toolbar shows the channel's name; PlayerFragment plays it.
 */
public class PlayerActivity extends ShowferActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.inject(this);
        // The extra is read untyped and cast, so the caller must put a ChannelModel under this
        // key. The fragment receives only the id, not the model.
        ChannelModel channel = (ChannelModel) getIntent().getExtras().get("CHANNEL_INTENT");
        toolbar.setTitle(channel.getName());
        // A recreated activity keeps the PlayerFragment the manager restores; the title is set
        // again each time because the toolbar is rebuilt with the layout.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, PlayerFragment.getInstance(channel.getId())).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
