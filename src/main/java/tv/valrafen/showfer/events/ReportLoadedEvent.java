package tv.valrafen.showfer.events;

/**
 * Result of DataLoader.postReport.
 */
public class ReportLoadedEvent {

    public enum Type {
        SUCCESSFULLY, FAIL
    }

    public ReportLoadedEvent(Type type) {
    }
}
