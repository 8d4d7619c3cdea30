/*
 * Builds a type 17 message whose text is the fixed string INVITE and adds it to the thread. It
 * then follows the same emit-then-send order as the other subscribers. Success calls the emitter's
 * onComplete and failure its onError, and this code saves no status change for the message.
 */
package app.chat2;

import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import events.ChatEvent;
import model.MessageWrapper;

public final class InviteMessageSubscriber implements ObservableOnSubscribe {

    public final MessageBuilder factory;
    public final String messageId;
    public final Thread thread;

    /**
     * Only the factory, the ID and the thread are needed; an invite carries no other data.
     */
    public InviteMessageSubscriber(MessageBuilder factory, String messageId, final Thread thread) {
        this.factory = factory;
        this.messageId = messageId;
        this.thread = thread;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage(factory, messageId);
        message.setType(17);
        message.setTextString("INVITE");
        thread.addMessage(message);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        // The message is emitted locally before sending; the send result goes to the same
        // emitter.
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(messageWrapper);

        message.getText();
        MessageBuilder.sendMessage(factory, message).subscribe(messageEmitter::onComplete, messageEmitter::onError);

    }
}
