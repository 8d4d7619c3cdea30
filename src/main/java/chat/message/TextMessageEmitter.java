/*
 * Emits one locally created text message to an Observable subscriber: it builds the message,
 * attaches it to the thread, announces the thread, emits the wrapped message, then moves its
 * status from 1 to 2, saves it and completes.
 */
package chat.message;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import events.ChatEvent;

import java.util.UUID;

import model.MessageWrapper;


import org.joda.time.DateTime;

public final class TextMessageEmitter implements ObservableOnSubscribe {

    public final String text;
    public final co.weldania.core.dao.Thread thread;

    public TextMessageEmitter(String text, co.weldania.core.dao.Thread room) {
        this.text = text;
        this.thread = room;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {

        final Message message = new Message();
        DaoCore.createEntity(message);

        message.setSender(AppDataStore.getCurrentUser());
        message.setEntityID(UUID.randomUUID().toString());
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setIsRead(Boolean.valueOf(true));
        message.setStatus(1);
        message.setDelivered(1);
        message.setTextString(text);
        message.setType(0);
        message.setCategoryID(100);

        thread.addMessage(message);

        // The wrapper points at the same message object, so the subscriber receives it while its
        // status is still 1 and sees the later change through that object.
        MessageWrapper holder = new MessageWrapper();
        holder.message = message;

        ChatEvent event = ChatEvent.ofThread(thread);
        AppDataStore.getEventBus().source().onNext(event);

        // The emitter must be a ObservableEmitter, or the cast throws.
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(holder);

        // Saved only after the emit, so the subscriber runs before the stored status changes.
        message.setStatus(2);
        DaoCore.updateEntity(message);

        // Announces the thread again so listeners pick up the new status.
        AppDataStore.getEventBus().source().onNext(ChatEvent.ofThread(message.getThread()));
        messageEmitter.onComplete();
    }
}
