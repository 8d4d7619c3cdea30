package flags;

/**
 * Bits of a filter.MessageFlagFilter as NotifyManager names them: DEFAULT is the event's thread
 * (the bit ContentFlags names defaultMask); 8 there names the event's message.
 */
public final class MessageFlags {
    /** The event's thread: every filtered feed needs it. */
    public static final int DEFAULT = ContentFlags.defaultMask;

    private MessageFlags() {
    }
}
