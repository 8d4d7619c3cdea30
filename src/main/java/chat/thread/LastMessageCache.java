package chat.thread;

import co.weldania.core.dao.Message;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The last private message sent to each anchor (by entity ID), as the notification job and the send
 * observer record it; an empty Message marks an anchor already looked up with no match.
 */
public final class LastMessageCache {
    public static final ConcurrentHashMap<String, Message> cache = new ConcurrentHashMap<>();

    private LastMessageCache() {
    }
}
