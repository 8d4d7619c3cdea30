/*
 * Sets a message's status to 2, the same value MessageStatusObserver uses on success, and saves it
 * through DaoCore. It then posts a thread-updated event for the message's own thread but, unlike
 * that observer, no message-changed event.
 */
package app.chat2;

import app.analytics.AppDataStore;
import app.functional.ThrowingRunnable;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import events.ChatEvent;

public final class MarkMessageSentAction implements ThrowingRunnable {
    public final Message message;

    public MarkMessageSentAction(Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        message.setStatus(2);
        DaoCore.updateEntity(message);
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(this.message.getThread()));
    }
}
