package backoff;

import events.ChatEvent;
import flags.ContentFlags;
import io.reactivex.functions.Predicate;

/**
 * Passes the chat events that carry what its bits name: ContentFlags.defaultMask the event's
 * thread, 8 its message.
 */
public class ExponentialBackoff implements Predicate<Object> {
    public final int mask;

    public ExponentialBackoff(int mask) {
        this.mask = mask;
    }

    @Override
    public boolean test(Object obj) {
        ChatEvent event = (ChatEvent) obj;
        if (event == null) {
            return false;
        }
        if ((mask & ContentFlags.defaultMask) != 0 && event.thread == null) {
            return false;
        }
        return (mask & 8) == 0 || event.message != null;
    }
}
