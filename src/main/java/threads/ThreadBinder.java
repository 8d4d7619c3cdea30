package threads;

import co.weldania.core.dao.Thread;

import session.ChatSession;

/**
 * Binds a stored conversation thread to the session that shows it (the call screen's ChatSession),
 * so that the session's getThread() is that thread and ConnectionFinder.isCurrentThread matches it.
 */
public final class ThreadBinder {

    private ThreadBinder() {
    }

    public static void bind(Thread thread, ChatSession session) {
        session.threadId = thread.getId();
    }
}
