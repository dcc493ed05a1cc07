/*
 * Tests the languages and countries chooser opened from the settings tab. It checks the rows
 * shown, search filtering, per-row toggling stored in preferences, and the select-all button
 * flipping its label. openChooser reaches the chooser the way a user does. rows, row and checked
 * read the list's laid-out children, and names maps stored models to names for comparison.
 */
package tv.valrafen.showfer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.ui.activities.CategoriesActivity;
import tv.valrafen.showfer.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing languages and countries from the back end's lists. */
public class ChoicesJobTest extends ScreenTestSupport {

    @Test
    public void languagesAreLoadedFilteredToggledAndAllSelected() throws Exception {
        // Stores English as chosen before opening, so the chooser must show it checked.
        preferences.setUserLanguages(new Gson().<List<LanguageModel>>fromJson("[{\"id\": 1, \"name\": \"English\"}]",
                new TypeToken<List<LanguageModel>>() {}.getType()));
        CategoriesActivity screen = openChooser(R.id.content_languages);
        assertEquals("SELECT LANGUAGES", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.content_languages);
        // The list loads asynchronously from the back end, so the test waits until all three rows
        // are shown.
        waitFor(() -> rows(screen, list).equals(Arrays.asList("English", "Norwegian", "Spanish")));
        assertEquals(Collections.singletonList("English"), checked(list));
        TextView selectAll = (TextView) screen.findViewById(R.id.select_all);
        assertEquals("Select all", selectAll.getText().toString());

        SearchView search = (SearchView) screen.findViewById(R.id.search_bar);
        // NOR matches only Norwegian, which shows the filter ignores case; an empty query brings
        // back all three rows.
        search.setQuery("NOR", false);
        assertEquals(Collections.singletonList("Norwegian"), rows(screen, list));
        search.setQuery("", false);
        assertEquals(3, rows(screen, list).size());

        // A tap checks the row and writes the choice to preferences at once, appended after
        // English.
        row(list, "Spanish").performClick();
        assertEquals(Arrays.asList("English", "Spanish"), names(preferences.getUserLanguages()));
        rows(screen, list);
        assertEquals(Arrays.asList("English", "Spanish"), checked(list));

        // Select all stores all three and switches the label to Deselect all; a second click
        // clears both the choices and the boxes.
        click(selectAll);
        assertEquals(Arrays.asList("English", "Norwegian", "Spanish"), names(preferences.getUserLanguages()));
        assertEquals("Deselect all", selectAll.getText().toString());
        click(selectAll);
        assertTrue(preferences.getUserLanguages().isEmpty());
        assertEquals("Select all", selectAll.getText().toString());
        rows(screen, list);
        assertTrue(checked(list).isEmpty());
    }

    @Test
    public void countriesAreLoadedFilteredToggledAndAllSelected() throws Exception {
        CategoriesActivity screen = openChooser(R.id.content_countries);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.content_locations);
        waitFor(() -> rows(screen, list).equals(Arrays.asList("Canada", "Norway", "Spain", "United Kingdom")));
        ((SearchView) screen.findViewById(R.id.search_bar)).setQuery("king", false);
        // The query king matched only United Kingdom, through part of a word and regardless of
        // case.
        assertEquals(Collections.singletonList("United Kingdom"), rows(screen, list));

        // Two taps on the same row first add it and then remove it.
        row(list, "United Kingdom").performClick();
        assertEquals(Collections.singletonList("United Kingdom"), names(preferences.getUserCountries()));
        row(list, "United Kingdom").performClick();
        assertTrue(preferences.getUserCountries().isEmpty());

        ((SearchView) screen.findViewById(R.id.search_bar)).setQuery("", false);
        // The query was cleared first, so select all is checked against the full list of four.
        click(screen.findViewById(R.id.select_all));
        assertEquals(4, preferences.getUserCountries().size());
        assertEquals("Deselect all", ((TextView) screen.findViewById(R.id.select_all)).getText().toString());
    }

    /** Settings, then the header of its chosen languages or countries, which opens the chooser. */
    private CategoriesActivity openChooser(int chosenList) throws Exception {
        ActivityController<MainActivity> settings = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = settings.get();
        click(main.findViewById(R.id.tab_settings));
        // Waits until the settings tab shows the chosen list and some text.
        waitFor(() -> main.findViewById(chosenList) != null && !texts(main).isEmpty());
        ((RecyclerView) main.findViewById(chosenList)).getChildAt(0).performClick();
        // Clicking the first child, the list header, queued this intent for the chooser.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Settings is paused and stopped before the chooser is built, as when the chooser comes on
        // top.
        settings.pause().stop();
        return Robolectric.buildActivity(CategoriesActivity.class, next).setup().get();
    }

    private static List<String> rows(CategoriesActivity screen, RecyclerView list) {
        texts(screen);
        // Keeps as many entries of texts(list) as the list has children, one per row.
        return texts(list).subList(0, list.getChildCount());
    }

    /**
     * Searches only the rows currently laid out, and throws if none has this name.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.item_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Names of the laid-out rows whose check box is checked, in row order.
     */
    private static List<String> checked(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((CheckBox) row.findViewById(R.id.item_check)).isChecked()) {
                out.add(((TextView) row.findViewById(R.id.item_name)).getText().toString());
            }
        }
        return out;
    }

    private static List<String> names(List<?> models) {
        List<String> out = new ArrayList<>();
        // Anything that is not a LanguageModel is treated as a CountryModel.
        for (Object m : models) out.add(m instanceof LanguageModel ? ((LanguageModel) m).getName() : ((CountryModel) m).getName());
        return out;
    }
}
