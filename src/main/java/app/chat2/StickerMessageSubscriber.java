/*
 * Sends a type 6 message whose text, sticker URL, resource ID and category come from the
 * constructor. It follows the same order as the other subscribers: add to the thread, post a
 * thread update, emit the wrapper, then send. The send result is passed to TaskDispatcher together
 * with the emitter and the value 24.
 */
package app.chat2;

import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import com.obnotro.livchat.utility.TaskDispatcher;
import events.ChatEvent;
import model.MessageWrapper;

public final class StickerMessageSubscriber implements ObservableOnSubscribe {
    public final MessageBuilder factory;
    public final String messageId;
    public final String text;
    public final String stickerUrl;
    public final String resId;
    public final int categoryId;
    public final Thread thread;

    public StickerMessageSubscriber(MessageBuilder factory, String messageId, String text, String stickerUrl, String resId, int categoryId, final Thread thread) {
        this.factory = factory;
        this.messageId = messageId;
        this.text = text;
        this.stickerUrl = stickerUrl;
        this.resId = resId;
        this.categoryId = categoryId;
        this.thread = thread;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage(factory, messageId);
        message.setTextString(text);
        message.setType(6);
        message.setValueForKey(stickerUrl, "sticker-url");
        message.setValueForKey(resId, "res-id");
        // The category is set before addMessage, so the thread receives the message with its
        // category already set.
        message.setCategoryID(categoryId);
        thread.addMessage(message);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(messageWrapper);

        message.getText();
        MessageBuilder.sendMessage(factory, message).subscribe(
                new TaskDispatcher(messageEmitter, 24));
    }
}
