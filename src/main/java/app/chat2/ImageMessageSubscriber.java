/*
 * The message is added to the thread with type 2, the payment flag, the price and both local
 * paths. The image header is then read for its size before the event bus and the emitter see the
 * message. Only filePath is uploaded; the thumbnail stays a local path. Upload errors go to the
 * emitter directly, while send outcomes pass through MessageStatusObserver, which saves the sent
 * or failed status.
 */
package app.chat2;

import android.graphics.BitmapFactory;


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
 * Builds an image message, records its pixel size, emits it, then uploads filePath; the uploaded file's
 * URL is then stored and the message sent.
 */
public final class ImageMessageSubscriber implements ObservableOnSubscribe {
    public final MessageBuilder factory;
    public final String messageId;
    public final String filePath;
    public final String thumbnailPath;
    public final boolean needPay;
    public final int price;
    public final Thread thread;
    public final UploadOptions uploadOptions;

    public ImageMessageSubscriber(MessageBuilder factory, String messageId, String filePath, String thumbnailPath,
                           boolean needPay, int price, final Thread thread, final UploadOptions uploadOptions) {
        this.factory = factory;
        this.messageId = messageId;
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
        this.needPay = needPay;
        this.price = price;
        this.thread = thread;
        this.uploadOptions = uploadOptions;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage( factory, messageId);
        message.setType(2);
        message.setThumbnailResourcesPath(thumbnailPath);
        message.setResourcesPath(filePath);
        message.setNeedPay(needPay);
        message.setValueForKey(price, "pay-price");
        thread.addMessage(message);

        // read only the image bounds to record its dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag, decodeFile allocates no pixels and fills only outWidth and outHeight; if
        // the file cannot be decoded they are set to -1.
        options.inJustDecodeBounds = true;
        // Reads the path set from filePath just above, so setResourcesPath must run before this
        // line.
        BitmapFactory.decodeFile(message.getResourcesPath(), options);
        message.setValueForKey(options.outWidth, "image-width");
        message.setValueForKey(options.outHeight, "image-height");
        // A 1080 by 1920 image is recorded as "W1080&H1920", alongside the separate numeric
        // image-width and image-height keys.
        message.setImageDimensions("W"+options.outWidth+"&H"+options.outHeight);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(messageWrapper);

        File file = new File(filePath);
        AppDataStore.getFileUploader().uploadFile(file, null).subscribe(upload -> {
                    // image-url is written only once the upload succeeds, and sendMessage is only
                    // called after that.
                    message.setValueForKey(upload.getUrl, "image-url");
                    MessageBuilder.sendMessage(factory, message).subscribe(new MessageStatusObserver(message, messageEmitter));
                }, messageEmitter::onError);
    }
}
