package tv.valrafen.showfer.events;

/**
 * Posted by MainActivity when its edit mode changes; readers ask MainActivity.getEditMode().
 */
public class EditModeEvent {
}
