package tv.valrafen.showfer.events;

/**
 * Posted after a sign-in from the settings header has stored the profile.
 */
public class LoginFromSettings {
}
