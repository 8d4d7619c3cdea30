/*
 * Wraps a final reference to one CallSession; each CallSession creates one pointing at itself.
 */
package app.rtc.call;

public final class CallSessionRef {
    public final CallSession session;
    public CallSessionRef(CallSession session) {
        this.session = session;
    }
}
