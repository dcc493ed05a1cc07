/*
 * Tells bus subscribers whether a change sent through the loader succeeded; it does not say which
 * update it answers.
 */
package tv.valrafen.showfer.events;

/**
 * Result of a DataLoader update call.
 */
public class UpdateCompletedEvent {

    public enum Status {
        SUCCESSFULLY, FAILED
    }

    private final Status status;

    public UpdateCompletedEvent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
