package flags;

/**
 * Bits of a backoff.ExponentialBackoff chat-event filter as MaintenanceChecker names them: BASE is
 * the event's thread (the bit ContentFlags names defaultMask); 8 there names the event's message.
 */
public final class ObserverFlags {
    /** The event's thread: every filtered feed needs it. */
    public static final int BASE = ContentFlags.defaultMask;

    private ObserverFlags() {
    }
}
