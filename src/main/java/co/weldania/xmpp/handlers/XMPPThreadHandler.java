package co.weldania.xmpp.handlers;

import java.util.Date;
import java.util.List;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.core.dao.Message;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Makes the one-to-one thread whose entity ID is the other user's JID, with its users, and removes
 * messages from the local store.
 */
public class XMPPThreadHandler {

    /** The stored thread with this entity ID (made when missing), with the users linked to it. */
    public Observable<Thread> createThread(final String entityID, final List<User> users) {
        return Observable.fromCallable(() -> {
            synchronized (XMPPThreadHandler.class) {
                Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, entityID);
                if (thread == null) {
                    thread = DaoCore.getEntityForClass(Thread.class);
                    thread.setEntityID(entityID);
                    thread.setType(2);
                    thread.setCreationDate(new Date());
                    DaoCore.createEntity(thread);
                }
                thread.addUsers(users);
                return thread;
            }
        });
    }

    /** Removes the message from the thread's stored messages. */
    public Completable deleteMessage(final Thread thread, final Message message) {
        return Completable.fromAction(() -> DaoCore.daoSession.getMessageDao().delete(message));
    }
}
