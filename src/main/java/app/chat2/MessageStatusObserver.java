/*
 * Handles the end of one message's send. On success it saves status 2 and on error status 3. It
 * then posts a message-changed and a thread-updated event and finally passes completion or the
 * error to the emitter that first emitted the message.
 */
package app.chat2;

import app.analytics.AppDataStore;
import io.reactivex.CompletableObserver;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import events.ChatEvent;

public final class MessageStatusObserver implements CompletableObserver {
    public final Message message;
    public final ObservableEmitter emitter;

    public MessageStatusObserver(Message message, ObservableEmitter emitter) {
        this.message = message;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        message.setStatus(2);
        DaoCore.updateEntity(message);
        ChatEvent event = ChatEvent.messageChanged(message.getThread(), message);
        AppDataStore.getEventBus().source().onNext(event);
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(message.getThread()));
        // The save and both events happen before the emitter ends, so a subscriber reacting to
        // completion finds the status already stored.
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        message.setStatus(3);
        DaoCore.updateEntity(message);
        ChatEvent event = ChatEvent.messageChanged(message.getThread(), message);
        AppDataStore.getEventBus().source().onNext(event);
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(message.getThread()));
        emitter.onError(e);
    }
}
