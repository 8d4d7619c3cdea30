/*
 * Type 16 messages keep both local paths, but only the thumbnail file is uploaded, and its URL is
 * stored as thumbnail-url before the send. resourcesPath is stored on the message and is not
 * uploaded here. Upload errors reach the emitter directly, while the send outcome goes through
 * MessageStatusObserver, which saves the sent or failed status.
 */
package app.chat2;


import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import events.ChatEvent;
import model.MessageWrapper;
import upload.UploadOptions;

import java.io.File;

/**
 * Builds a paid file message, adds it to the thread and emits it before uploading; the uploaded
 * file's URL is then stored and the message sent.
 */
public final class PaidFileMessageSubscriber implements ObservableOnSubscribe {
    public final MessageBuilder factory;
    public final String messageId;
    public final String thumbnailPath;
    public final String resourcesPath;
    public final boolean needPay;
    public final int price;
    public final Thread thread;
    public final UploadOptions uploadOptions;

    public PaidFileMessageSubscriber(MessageBuilder factory, String messageId, String thumbnailPath, String resourcesPath,
                              boolean needPay, int price, final Thread thread, final UploadOptions uploadOptions) {
        this.factory = factory;
        this.messageId = messageId;
        this.thumbnailPath = thumbnailPath;
        this.resourcesPath = resourcesPath;
        this.needPay = needPay;
        this.price = price;
        this.thread = thread;
        this.uploadOptions = uploadOptions;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage( factory, messageId);
        message.setType(16);
        message.setThumbnailResourcesPath(thumbnailPath);
        message.setResourcesPath(resourcesPath);
        message.setNeedPay(needPay);
        // pay-price is written even when needPay is false, so a free message still carries a price
        // value.
        message.setValueForKey(price, "pay-price");
        thread.addMessage(message);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(messageWrapper);

        File thumbFile = new File(thumbnailPath);
        // Unlike the audio and image subscribers, this upload goes through the MessageBuilder's
        // own uploadFile, which takes needPay as its third argument.
        factory.uploadFile(thumbFile, null, needPay).subscribe(upload -> {
                    message.setValueForKey(upload.getUrl, "thumbnail-url");
                    MessageBuilder.sendMessage(factory, message).subscribe(new MessageStatusObserver(message, messageEmitter));
                }, messageEmitter::onError);
    }
}
