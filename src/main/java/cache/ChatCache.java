package cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Entries cached for the open chat screen; MessageChatActivity clears them when the screen
 * finishes so that they are not carried into the next chat.
 */
public final class ChatCache {
    public static final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();

    private ChatCache() {
    }
}
