/*
 * Holds one CategoryModel in a final field and hands back that same reference, so subscribers must
 * cope with a null value.
 */
package tv.valrafen.showfer.events;

import tv.valrafen.showfer.database.models.CategoryModel;

/**
 * Result of DataLoader.getCategory; null on failure.
 */
public class CategoryLoadedEvent {

    private final CategoryModel category;

    public CategoryLoadedEvent(CategoryModel category) {
        this.category = category;
    }

    public CategoryModel getCategory() {
        return category;
    }
}
