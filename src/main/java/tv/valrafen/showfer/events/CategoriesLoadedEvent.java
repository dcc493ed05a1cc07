/*
 * Carries the loaded list of categories in a final field. The list is kept by reference, not
 * copied, so later changes to it are visible to whoever reads the event.
 */
package tv.valrafen.showfer.events;

import java.util.List;

import tv.valrafen.showfer.database.models.CategoryModel;

/**
 * Result of DataLoader.getCategories; null on failure.
 */
public class CategoriesLoadedEvent {

    private final List<CategoryModel> categories;

    public CategoriesLoadedEvent(List<CategoryModel> categories) {
        this.categories = categories;
    }

    public List<CategoryModel> getCategories() {
        return categories;
    }
}
