/*
 * Routes four kinds of launch to one layout. The static start methods build an Intent whose
 * SCREEN_EXTRA names the screen and whose other extras carry the payload. onCreate reads these
 * back to set the title, show or hide the select-all button, and add a single fragment to
 * R.id.content. createFragment picks that fragment from the screen key and falls back on the group
 * id for SCREEN_GROUP or any other key. The select-all button only posts a SelectAllEvent on the
 * bus; whichever subscriber listens acts on it.
 */
package tv.valrafen.showfer.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.database.models.CategoryModel;
import tv.valrafen.showfer.database.models.GroupModel;
import tv.valrafen.showfer.events.SelectAllEvent;
import tv.valrafen.showfer.ui.fragements.CategoryFragment;
import tv.valrafen.showfer.ui.fragements.ChannelsFragment;
import tv.valrafen.showfer.ui.fragements.LanguagesFragment;
import tv.valrafen.showfer.ui.fragements.LocationsFragment;
import tv.valrafen.showfer.ui.fragements.TrendingFragment;

/**
 * Screen with a title bar over one list: a group's categories (the trending list for the
 * trending group), a category's channels, or the language or country choice (with select all).
 * The start methods below say which.
 */
public class CategoriesActivity extends ShowferActivity {

    /**
     * Extra keys. SCREEN_EXTRA holds one of the SCREEN_ values below and decides everything
     * onCreate does.
     */
    static final String SCREEN_EXTRA = "SCREEN_EXTRA";
    static final String ID_EXTRA = "ID_EXTRA";
    static final String NAME_EXTRA = "NAME_EXTRA";
    static final String CATEGORY_EXTRA = "CATEGORY_EXTRA";

    static final String SCREEN_GROUP = "group";
    static final String SCREEN_CATEGORY = "category";
    static final String SCREEN_LANGUAGES = "languages";
    static final String SCREEN_LOCATIONS = "locations";

    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;
    @InjectView(R.id.select_all)
    TextView selectAll;

    /**
     * A group's categories; the trending group (id 0) shows the trending channels.
     */
    public static void start(Context context, GroupModel group) {
        // The id is stored as an int because onCreate reads it with getIntExtra; a long under this
        // key would make that read miss and return -1.
        context.startActivity(intent(context, SCREEN_GROUP)
                .putExtra(ID_EXTRA, group.getId().intValue())
                .putExtra(NAME_EXTRA, group.getName()));
    }

    /**
     * A category's channels.
     */
    public static void start(Context context, CategoryModel category) {
        // The whole CategoryModel travels as a Serializable extra and is cast back in
        // createFragment. No ID_EXTRA is set, so id reads as -1 on this screen, where it is not
        // used.
        context.startActivity(intent(context, SCREEN_CATEGORY)
                .putExtra(CATEGORY_EXTRA, category)
                .putExtra(NAME_EXTRA, category.getName()));
    }

    /**
     * No NAME_EXTRA is set, so the title keeps what the layout gives it, and onCreate shows select
     * all for this screen.
     */
    public static void startLanguages(Context context) {
        context.startActivity(intent(context, SCREEN_LANGUAGES));
    }

    public static void startLocations(Context context) {
        context.startActivity(intent(context, SCREEN_LOCATIONS));
    }

    /**
     * Every start method goes through here, so launches made by this class always carry
     * SCREEN_EXTRA.
     */
    private static Intent intent(Context context, String screen) {
        return new Intent(context, CategoriesActivity.class).putExtra(SCREEN_EXTRA, screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        // Views are bound before toolbarTitle or selectAll are touched; the component then fills
        // bus and the other inherited fields that onSelectAllClick relies on.
        ButterKnife.inject(this);
        getShowerApp().getAppComponent().inject(this);

        String screen = getIntent().getStringExtra(SCREEN_EXTRA);
        String name = getIntent().getStringExtra(NAME_EXTRA);
        if (name != null) {
            toolbarTitle.setText(name.toUpperCase());
        }
        // Only the two choice screens show select all; a null or unknown screen hides it.
        boolean choice = SCREEN_LANGUAGES.equals(screen) || SCREEN_LOCATIONS.equals(screen);
        selectAll.setVisibility(choice ? View.VISIBLE : View.GONE);

        // The fragments keep their arguments in fields, so a recreated activity keeps the
        // fragment the manager restores.
        if (savedInstanceState == null) {
            // Without this guard a recreated activity would stack a second fragment on top of the
            // one restored into R.id.content.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, createFragment(screen, getIntent().getIntExtra(ID_EXTRA, -1), name))
                    .commit();
        }
    }

    /**
     * The order of tests matters: the last two branches serve SCREEN_GROUP and any other key,
     * including null. Example: start(context, group) with a group whose id equals
     * ShowferApp.TRENDING_GROUP_ID lands on TrendingFragment, while any other id builds a
     * GroupModel for CategoryFragment.
     */
    private Fragment createFragment(String screen, int id, String name) {
        if (SCREEN_LANGUAGES.equals(screen)) {
            return new LanguagesFragment();
        } else if (SCREEN_LOCATIONS.equals(screen)) {
            return new LocationsFragment();
        } else if (SCREEN_CATEGORY.equals(screen)) {
            return ChannelsFragment.getInstance((CategoryModel) getIntent().getSerializableExtra(CATEGORY_EXTRA));
        } else if (id == ShowferApp.TRENDING_GROUP_ID) {
            return new TrendingFragment();
        } else {
            // A new GroupModel, not a loaded record, holding only the id and name the intent
            // carried.
            GroupModel group = new GroupModel();
            group.setId(id);
            group.setName(name);
            return CategoryFragment.getInstance(group);
        }
    }

    @OnClick(R.id.select_all)
    public void onSelectAllClick() {
        // Only posts; this activity keeps no record of what was selected.
        bus.post(new SelectAllEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity's own teardown has run.
        ButterKnife.reset(this);
    }
}
