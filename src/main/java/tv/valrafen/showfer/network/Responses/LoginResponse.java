/*
 * Filled from JSON by field name; it holds only the session token.
 */
package tv.valrafen.showfer.network.Responses;

/**
 * Answer of /auth/login.
 */
public class LoginResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
