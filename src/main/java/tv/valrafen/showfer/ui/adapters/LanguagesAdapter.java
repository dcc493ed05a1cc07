/*
 * Links LanguageModel to CheckableAdapter. The base class keeps the rows and the checked set. This
 * class supplies each language's name and the event a tap produces. add, setSelectedLanguages and
 * getLanguages only forward to replace, select and shown under language names.
 */
package tv.valrafen.showfer.ui.adapters;

import android.content.Context;

import java.util.List;

import tv.valrafen.showfer.application.ShowferApp;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.events.OnSelectLanguageEvent;

/**
 * Languages with a check for the selected ones; a tap posts OnSelectLanguageEvent.
 */
public class LanguagesAdapter extends CheckableAdapter<LanguageModel> {

    public LanguagesAdapter(Context context) {
        ((ShowferApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Despite its name, this forwards to replace and hands over both lists in one call.
     */
    public void add(List<LanguageModel> languages, List<LanguageModel> selectedLanguages) {
        replace(languages, selectedLanguages);
    }

    public void setSelectedLanguages(List<LanguageModel> selectedLanguages) {
        select(selectedLanguages);
    }

    public List<LanguageModel> getLanguages() {
        return shown();
    }

    @Override
    String nameOf(LanguageModel language) {
        return language.getName();
    }

    @Override
    Object selectionEvent(LanguageModel language) {
        // Wraps the tapped language in a new event each time.
        return new OnSelectLanguageEvent(language);
    }
}
