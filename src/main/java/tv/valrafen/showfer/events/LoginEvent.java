/*
 * Reports whether a login succeeded; AuthModule also posts FALIDED when a provider sign-in fails.
 */
package tv.valrafen.showfer.events;

/**
 * Result of DataLoader.login.
 */
public class LoginEvent {

    public enum Type {
        SUCCESSFULLY, FALIDED
    }

    private final Type type;

    public LoginEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
