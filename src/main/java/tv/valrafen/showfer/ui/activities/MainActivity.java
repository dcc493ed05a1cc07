/*
 * Keeps one section fragment in R.id.content, chosen by the bottom tab, and mirrors that choice in
 * the tab highlights, the toolbar title and the edit button. showTab does the switch and remembers
 * currentTab, which is saved across recreation; selectTab only updates the bar. Bus events drive
 * the rest. NoConnectEvent swaps in the no-connection screen, and ReconnectEvent redraws the
 * remembered tab. CategoryEvent opens CategoriesActivity, and ChannelLoadedEvent completes a
 * pending play link by starting the player.
 */
package tv.valrafen.showfer.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.events.BackPressedEvent;
import tv.valrafen.showfer.events.CategoryEvent;
import tv.valrafen.showfer.events.ChannelLoadedEvent;
import tv.valrafen.showfer.events.EditModeEvent;
import tv.valrafen.showfer.events.NoConnectEvent;
import tv.valrafen.showfer.events.ReconnectEvent;
import tv.valrafen.showfer.helpers.RunPlayerUtils;
import tv.valrafen.showfer.helpers.StringUtils;
import tv.valrafen.showfer.ui.fragements.GroupsFragment;
import tv.valrafen.showfer.ui.fragements.HistoryFragment;
import tv.valrafen.showfer.ui.fragements.HomeFragment;
import tv.valrafen.showfer.ui.fragements.NoConnectFragment;
import tv.valrafen.showfer.ui.fragements.SettingsFragment;

/**
 * The main screen: four sections behind a bottom bar (groups, favorites, history, settings), the
 * favorites' edit mode, the no-connection screen, and the "play" link handed on by the splash.
 */
public class MainActivity extends ShowferActivity {

    /**
     * Extras of a "play" link, as SplashActivity, AuthActivity and CoachActivity pass them on.
     */
    public static final String TYPE_EXTRA = "TYPE_EXSTRA";
    public static final String ID_EXTRA = "ID_EXTRA";

    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.edit_mode)
    TextView editModeButton;
    @InjectView(R.id.tab_groups)
    TextView tabGroups;
    @InjectView(R.id.tab_favorites)
    TextView tabFavorites;
    @InjectView(R.id.tab_history)
    TextView tabHistory;
    @InjectView(R.id.tab_settings)
    TextView tabSettings;

    /**
     * Read by the edit button, getEditMode and showTab. Every change goes through setEditMode, so
     * the button text and the EditModeEvent stay in step.
     */
    private boolean editMode = false;
    /**
     * Holds a tab view id, not an index. It is the value saved in onSaveInstanceState and reused
     * by onReconnectEvent.
     */
    private int currentTab = R.id.tab_groups;
    /**
     * Channel id of a "play" link still waiting for its channel; null when there is none.
     */
    private Long playChannelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        getShowerApp().getAppComponent().inject(this);

        if (savedInstanceState == null) {
            showTab(R.id.tab_groups);
            // Only a fresh start checks for a play link, so recreation does not load the channel
            // again. The id is read as a long, defaulting to -1, after hasExtra has confirmed the
            // key.
            if (StringUtils.EVENT_PROTOCOL_TYPE.equals(getIntent().getStringExtra(TYPE_EXTRA)) && getIntent().hasExtra(ID_EXTRA)) {
                playChannelId = getIntent().getLongExtra(ID_EXTRA, -1);
                // The result arrives later as a ChannelLoadedEvent; playChannelId marks that this
                // screen made the request.
                loader.getChannel(playChannelId);
            }
        } else {
            // The fragment manager restores the section fragment itself, so only the bar is
            // redrawn; calling showTab here would replace that fragment with a new one.
            currentTab = savedInstanceState.getInt("currentTab", R.id.tab_groups);
            selectTab(currentTab);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    public boolean getEditMode() {
        return editMode;
    }

    @OnClick({R.id.tab_groups, R.id.tab_favorites, R.id.tab_history, R.id.tab_settings})
    public void onTabClick(View tab) {
        showTab(tab.getId());
    }

    @OnClick(R.id.edit_mode)
    public void onEditModeClick() {
        setEditMode(!editMode);
    }

    private void setEditMode(boolean mode) {
        editMode = mode;
        editModeButton.setText(mode ? R.string.done : R.string.edit);
        // Posted on every switch, both on and off.
        bus.post(new EditModeEvent());
    }

    private void showTab(int tabId) {
        // Leaving a section ends edit mode first, so the next section never opens in it; this also
        // posts EditModeEvent before the fragment is replaced.
        if (editMode) {
            setEditMode(false);
        }
        currentTab = tabId;
        Fragment fragment;
        // Any id other than the three listed falls back to groups, including R.id.tab_groups
        // itself.
        if (tabId == R.id.tab_favorites) {
            fragment = HomeFragment.newInstance();
        } else if (tabId == R.id.tab_history) {
            fragment = new HistoryFragment();
        } else if (tabId == R.id.tab_settings) {
            fragment = SettingsFragment.newInstance();
        } else {
            fragment = GroupsFragment.newInstance();
        }
        // replace, not add, keeps at most one section fragment in R.id.content, and it also
        // removes NoConnectFragment after a reconnect.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        selectTab(tabId);
    }

    private void selectTab(int tabId) {
        // Example: for R.id.tab_history only tabHistory is selected, and the toolbar shows its
        // label in upper case.
        TextView[] tabs = {tabGroups, tabFavorites, tabHistory, tabSettings};
        for (TextView tab : tabs) {
            tab.setSelected(tab.getId() == tabId);
            if (tab.getId() == tabId) {
                toolbarTitle.setText(tab.getText().toString().toUpperCase());
            }
        }
        // The edit button appears only on favorites, and only when preferences report a login.
        editModeButton.setVisibility(tabId == R.id.tab_favorites && preferences.isLoginIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // An open search in the groups section closes first; otherwise Back leaves as usual.
        View searchBlock = findViewById(R.id.search_block);
        // isShown is false if the block or any ancestor is hidden, so a search view that is
        // present but not visible does not swallow Back.
        if (searchBlock != null && searchBlock.isShown()) {
            bus.post(new BackPressedEvent());
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        CategoriesActivity.start(this, event.getGroup());
    }

    @Subscribe
    public void onNoConnectEvent(NoConnectEvent event) {
        // Replaces the section without touching currentTab, so ReconnectEvent can rebuild the same
        // section later.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, NoConnectFragment.newInstance()).commit();
    }

    @Subscribe
    public void onReconnectEvent(ReconnectEvent event) {
        showTab(currentTab);
    }

    @Subscribe
    public void onChannelLoadedEvent(ChannelLoadedEvent event) {
        // Ignores loads that this screen did not start for a play link.
        if (playChannelId == null) {
            return;
        }
        // Cleared before handling, so one play link starts at most one player or one toast.
        playChannelId = null;
        if (event.getChannel() == null) {
            showToast(getString(R.string.load_failed));
        } else {
            RunPlayerUtils.run(this, event.getChannel());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
