package flags;

/**
 * Bits naming what a chat event must carry to pass a backoff.ExponentialBackoff filter; 8 there
 * names the event's message.
 */
public final class ContentFlags {
    /** The event's thread: every filtered feed needs it. */
    public static final int defaultMask = 1;

    private ContentFlags() {
    }
}
