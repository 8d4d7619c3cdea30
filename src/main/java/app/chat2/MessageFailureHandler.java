/*
 * Handles a failed message: it prints the error's stack trace, sets status 3, saves the message
 * and posts a thread-updated event for its thread.
 */
package app.chat2;

import app.analytics.AppDataStore;
import app.functional.JsonConsumer;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import events.ChatEvent;

public final class MessageFailureHandler implements JsonConsumer {
    public final Message message;

    public MessageFailureHandler(Message message) {
        this.message = message;
    }

    @Override
    public void accept(Object error) {
        // The argument must be a Throwable; any other object makes this cast throw
        // ClassCastException before the status is changed.
        final Throwable throwable = (Throwable)error;
        throwable.printStackTrace();

        message.setStatus(3);
        DaoCore.updateEntity(message);
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(message.getThread()));
    }
}
