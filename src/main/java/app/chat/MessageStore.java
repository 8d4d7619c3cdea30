package app.chat;

import co.weldania.core.dao.Thread;
import io.reactivex.Observable;

/**
 * The stored one-to-one threads, by the other user's JID (ConnectionFinder.getMessageStore): each is the thread
 * the chat screen loads (ConnectionFinder's MessageLoader), made with its user when missing.
 */
public final class MessageStore {

    /** The thread with this user, for the auto-greet. */
    public Observable<Thread> getThreadByEntityId(String entityId) {
        return ConnectionFinder.getInstance().getMessageLoader().loadMessages(entityId).toObservable();
    }

    /** Makes sure the conversation with this user is stored (a like back), handing on its thread. */
    public Observable<Thread> loadSession(String jid) {
        return getThreadByEntityId(jid);
    }
}
