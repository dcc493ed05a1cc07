package tv.valrafen.showfer.network.Responses;

/**
 * Answer of the calls that change data; callers only need to know that it arrived.
 */
public class StandartResponse {
}
