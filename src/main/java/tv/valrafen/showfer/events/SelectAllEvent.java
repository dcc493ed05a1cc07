package tv.valrafen.showfer.events;

/**
 * Posted by CategoriesActivity's select-all action.
 */
public class SelectAllEvent {
}
