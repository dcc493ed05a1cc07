package tv.valrafen.showfer.events;

/**
 * Result of a DataLoader update call.
 */
public class UpdateCompletedEvent {

    public enum Status {
        SUCCESSFULLY, FAILED
    }

    public UpdateCompletedEvent(Status status) {
    }
}
