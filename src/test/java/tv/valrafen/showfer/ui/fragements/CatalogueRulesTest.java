/*
 * Checks two layers under the catalogue screens without starting any activity. injected builds a
 * ShowferFragment only to get the loader, bus and realmOperation from the app component. The first
 * test calls getChannels on the default test data and reads back, through load, the
 * ChannelsLoadedEvent posted on the bus. The second fills Realm from JSON through RealmGsonHelper
 * with models, then reads names back through names to check the filter, sort and update rules.
 */
package tv.valrafen.showfer.ui.fragements;

import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import io.realm.Realm;
import io.realm.RealmObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.valrafen.showfer.AppTestBase;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.events.ChannelsLoadedEvent;
import tv.valrafen.showfer.helpers.RealmGsonHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/** The rules under the catalogue screens: DataLoader.getChannels' filters and RealmOperation's queries. */
public class CatalogueRulesTest extends AppTestBase {

    private final List<ChannelsLoadedEvent> events = new ArrayList<>();

    @Subscribe
    public void onChannelsLoadedEvent(ChannelsLoadedEvent event) {
        events.add(event);
    }

    @Test
    public void getChannelsSkipsOneLetterQueriesAndFiltersByGroupAndCategory() throws Exception {
        ShowferFragment app = injected();
        app.bus.register(this);
        // The one-letter query is issued before the "Ro" load. load clears events first, so any
        // event the one-letter query posts afterwards stays in the list.
        app.loader.getChannels(1, -1, -1, true, "R");
        assertEquals(Arrays.asList("Rock Radio"), load(app, -1, -1, true, "Ro"));
        // After a further half second, the only recorded event must be the one for "Ro"; a second
        // event would have come from the one-letter query.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("the one-letter query posted an event", 1, events.size());

        // An empty query and a null query both mean no filter, and both give all nine channels of
        // the test data.
        assertEquals(9, load(app, -1, -1, true, "").size());
        assertEquals(9, load(app, -1, -1, true, null).size());
        // Group 2 alone yields these three channels, and the event carries the group id that was
        // asked for.
        assertEquals(Arrays.asList("Rock Radio", "Jazz Nights", "City Talk"), load(app, 2, -1, true, ""));
        assertEquals(2, events.get(0).getGroupId());
        // Without recursion, category 1 gives only Rock Radio. With recursion it also gives Jazz
        // Nights, which therefore sits in a subcategory of 1.
        assertEquals(Arrays.asList("Rock Radio"), load(app, -1, 1, false, ""));
        assertEquals(Arrays.asList("Rock Radio", "Jazz Nights"), load(app, -1, 1, true, ""));
        // Group, category and query combine, so only channels that meet all three come back.
        assertEquals(Arrays.asList("World News", "Morning News Show"), load(app, 3, 4, true, "news"));
    }

    @Test
    public void realmOperationQueriesFilterAndSortByName() throws Exception {
        ShowferFragment app = injected();
        Realm realm = app.realmOperation.getRealm();
        // Channels 1 and 2 are in group 3 and country 1. Channel 3 is in group 3 and country 2,
        // and channel 4 is in group 2. Channels 1, 3 and 4 are favorites.
        app.realmOperation.copyToRealmOrUpdate(realm, models(ChannelModel.class, "["
                + "{'id':1,'name':'Zulu TV','group_id':3,'country_id':1,'is_favorites':true},"
                + "{'id':2,'name':'Alpha TV','group_id':3,'country_id':1,'is_favorites':false},"
                + "{'id':3,'name':'Mid TV','group_id':3,'country_id':2,'is_favorites':true},"
                + "{'id':4,'name':'Beta FM','group_id':2,'country_id':1,'is_favorites':true}]"));
        app.realmOperation.copyToRealmOrUpdate(realm, models(LanguageModel.class,
                "[{'id':1,'name':'Spanish'},{'id':2,'name':'English'},{'id':3,'name':'Dutch'}]"));
        app.realmOperation.copyToRealmOrUpdate(realm, models(CountryModel.class,
                "[{'id':1,'name':'Spain'},{'id':2,'name':'Canada'},{'id':3,'name':'Norway'},{'id':4,'name':'Japan'}]"));

        // Group 3 together with country 1 leaves Zulu TV and Alpha TV, which come back sorted by
        // name.
        assertEquals(Arrays.asList("Alpha TV", "Zulu TV"), names(app.realmOperation.getChannelsByGroup(realm, 3L, 1L)));
        // Beta FM is a favorite but belongs to group 2, so it is left out here and appears only in
        // the unfiltered favorites.
        assertEquals(Arrays.asList("Mid TV", "Zulu TV"), names(app.realmOperation.getFavoritesByGroup(realm, 3)));
        assertEquals(Arrays.asList("Beta FM", "Mid TV", "Zulu TV"), names(app.realmOperation.getFavorites(realm)));
        assertEquals(Arrays.asList("Dutch", "English", "Spanish"), names(app.realmOperation.getLanguages(realm)));
        // The name filter ignores case, so "ISH" matches English and Spanish but not Dutch.
        assertEquals(Arrays.asList("English", "Spanish"), names(app.realmOperation.getLanguages(realm, "ISH")));
        assertEquals(Arrays.asList("Canada", "Japan", "Norway", "Spain"), names(app.realmOperation.getLocations(realm)));
        // "AN" matches Canada and Japan but not Spain or Norway, and the results are sorted by
        // name.
        assertEquals(Arrays.asList("Canada", "Japan"), names(app.realmOperation.getLocations(realm, "AN")));
        assertEquals("Mid TV", app.realmOperation.getRealmObjectByGuid(realm, 3, ChannelModel.class).getName());
        // An unknown id gives null rather than an exception.
        assertNull(app.realmOperation.getRealmObjectByGuid(realm, 9, ChannelModel.class));

        // Writing id 1 again with is_favorites false replaces the stored row, so Zulu TV drops out
        // of the favorites.
        app.realmOperation.copyToRealmOrUpdate(realm, models(ChannelModel.class,
                "[{'id':1,'name':'Zulu TV','group_id':3,'country_id':1,'is_favorites':false}]"));
        assertEquals(Arrays.asList("Mid TV"), names(app.realmOperation.getFavoritesByGroup(realm, 3)));

        // A list whose copy fails partway leaves the stored rows as they were.
        assertThrows(IllegalArgumentException.class, () -> app.realmOperation.updateBulkList(models(LanguageModel.class,
                "[{'id':2,'name':'Englisch'},{'id':4,'name':'French'},null]")));
        // The three names are unchanged: neither the rename of id 2 to Englisch nor the new French
        // row 4 was kept when the null element made the copy throw.
        assertEquals(Arrays.asList("Dutch", "English", "Spanish"), names(app.realmOperation.getLanguages(realm)));
        realm.close();
    }

    /** A fragment the app's component injected, for its loader, bus and realm operations. */
    private ShowferFragment injected() {
        ShowferFragment fragment = new ShowferFragment();
        app.getAppComponent().inject(fragment);
        return fragment;
    }

    /** Names of the channels of the ChannelsLoadedEvent that getChannels posts. */
    private List<String> load(ShowferFragment app, int group, int category, boolean recursively, String query) throws Exception {
        events.clear();
        app.loader.getChannels(1, group, category, recursively, query);
        waitFor(() -> !events.isEmpty());
        // The event must echo the exact query it was given, null included.
        assertEquals(query, events.get(0).getQuery());
        return names(events.get(0).getResponse().getChannels());
    }

    private static List<RealmObject> models(Class<?> type, String json) {
        // Quotes are swapped as in useData. getParameterized builds List<type>, so Gson creates
        // instances of the given model class.
        return RealmGsonHelper.getRealmGson().fromJson(json.replace('\'', '"'),
                TypeToken.getParameterized(List.class, type).getType());
    }

    private static List<String> names(List<?> models) {
        List<String> names = new ArrayList<>();
        for (Object model : models) {
            // Anything that is neither a channel nor a language is cast to CountryModel, so any
            // other type fails the cast.
            names.add(model instanceof ChannelModel ? ((ChannelModel) model).getName()
                    : model instanceof LanguageModel ? ((LanguageModel) model).getName() : ((CountryModel) model).getName());
        }
        return names;
    }
}
