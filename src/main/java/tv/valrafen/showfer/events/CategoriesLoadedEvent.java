package tv.valrafen.showfer.events;

import java.util.List;

import tv.valrafen.showfer.database.models.CategoryModel;

/**
 * Posted when DataLoader.getCategories finishes. Nothing reads the categories (null on failure),
 * so the event keeps none.
 */
public class CategoriesLoadedEvent {

    public CategoriesLoadedEvent(List<CategoryModel> categories) {
    }
}
