/*
 * Creates a text message entirely locally. It is persisted, stamped with a random UUID and the
 * current time, given status 2 with delivered 0, added to the thread and emitted, and then the
 * emitter completes at once. No MessageBuilder or network send is involved.
 */
package app.chat2;

import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import events.ChatEvent;
import model.MessageWrapper;
import org.joda.time.DateTime;

import java.util.UUID;

public final class TextMessageSubscriber implements ObservableOnSubscribe {
    public final Thread thread;
    public final boolean isRead;
    public final String text;

    public TextMessageSubscriber(String text, boolean isRead, final Thread thread) {
        this.thread = thread;
        this.isRead = isRead;
        this.text = text;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = new Message();
        // The entity is created before any field is set, including the entity ID assigned below.
        DaoCore.createEntity(message);
        // The sender is the thread's first user, so the thread must have at least one user or
        // get(0) throws.
        User sender = thread.getUsers().get(0);
        message.setSender(sender);

        String messageId = UUID.randomUUID().toString();

        message.setEntityID(messageId);
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setIsRead(isRead);
        message.setStatus(2);
        message.setDelivered(0);
        message.setTextString(text);
        // 0 is default text message
        message.setType(0);
        thread.addMessage(message);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        // Both a message-changed and a thread-updated event are posted, the same pair
        // MessageStatusObserver posts after a real send.
        ChatEvent event = ChatEvent.messageChanged(thread, message);
        AppDataStore.getEventBus().source().onNext(event);
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(messageWrapper);

        message.getText();
        messageEmitter.onComplete();
    }
}
