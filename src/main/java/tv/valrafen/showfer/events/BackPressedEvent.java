package tv.valrafen.showfer.events;

/**
 * Posted by MainActivity when the back key is pressed.
 */
public class BackPressedEvent {
}
