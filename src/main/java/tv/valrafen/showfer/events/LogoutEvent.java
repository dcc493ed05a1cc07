package tv.valrafen.showfer.events;

/**
 * Posted after the user logs out.
 */
public class LogoutEvent {
}
