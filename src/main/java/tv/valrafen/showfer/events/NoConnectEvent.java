package tv.valrafen.showfer.events;

/**
 * Posted when an action needs the network and none is available.
 */
public class NoConnectEvent {
}
