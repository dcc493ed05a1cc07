package tv.valrafen.showfer.events;

/**
 * Posted by NoConnectFragment once a network is available again.
 */
public class ReconnectEvent {
}
