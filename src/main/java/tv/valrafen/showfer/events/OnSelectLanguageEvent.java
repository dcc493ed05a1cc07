/*
 * Carries the tapped language row's model to bus subscribers, which decide what selecting it
 * means; the event only holds the model.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.database.models.LanguageModel;

/**
 * A language row was tapped.
 */
public class OnSelectLanguageEvent {

    private final LanguageModel selectedLanguage;

    public OnSelectLanguageEvent(LanguageModel selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public LanguageModel getSelectedLanguage() {
        return selectedLanguage;
    }
}
