/*
 * Tells bus subscribers whether the report the user posted reached the back end or failed.
 */
package tv.valrafen.showfer.events;

/**
 * Result of DataLoader.postReport.
 */
public class ReportLoadedEvent {

    public enum Type {
        SUCCESSFULLY, FAIL
    }

    private final Type type;

    public ReportLoadedEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
