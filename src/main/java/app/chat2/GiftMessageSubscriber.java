/*
 * Creates a type 19 gift message with text, gift ID and price, adds it to the thread, posts a
 * thread update and emits the wrapper before sending. Unlike the paths that use
 * MessageStatusObserver, the send result here only completes or fails the emitter. The message's
 * status is not changed or saved by this code.
 */
package app.chat2;

import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import events.ChatEvent;
import model.MessageWrapper;

public final class GiftMessageSubscriber implements ObservableOnSubscribe {
    public final MessageBuilder factory;
    public final String messageId;
    public final String text;
    public final String giftId;
    public final int giftPrice;
    public final boolean isActivity;
    public final Thread thread;

    /**
     * Price and thread come first in this parameter list, unlike the order of the fields.
     */
    public GiftMessageSubscriber(int giftPrice, Thread thread, MessageBuilder factory, String messageId, String text, String giftId, boolean isActivity) {
        this.factory = factory;
        this.messageId = messageId;
        this.text = text;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.isActivity = isActivity;
        this.thread = thread;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage(factory, messageId);
        message.setTextString(text);
        message.setType(19);
        message.setValueForKey(giftId, "gift-id");
        message.setValueForKey(giftPrice, "gift-price");
        // is_activity is written only when true, so a non-activity gift has no such key rather
        // than a false value.
        if (isActivity) {
            message.setValueForKey(true, "is_activity");
        }
        thread.addMessage(message);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(messageWrapper);

        message.getText();
        MessageBuilder.sendMessage(factory, message).subscribe(messageEmitter::onComplete, messageEmitter::onError);
    }
}
