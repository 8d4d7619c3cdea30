/*
 * Pairs the current session ID with the first session ID; the constructor takes them in that
 * order.
 */
package app.session3;

public final class SessionDetails {
    public static final SessionManager DEFAULT = new SessionManager();
    public final String firstSessionId;
    public final String sessionId;

    public SessionDetails(String str, String str2) {
        this.sessionId = str;
        this.firstSessionId = str2;
    }
}
