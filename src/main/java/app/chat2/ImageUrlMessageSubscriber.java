/*
 * Sends an image that is already hosted, so no file is read or uploaded. The message gets type 2,
 * the payment data, both URLs and a comma-joined text, and is sent straight after being emitted.
 * It emits the Message itself rather than a MessageWrapper, so its subscriber gets a different
 * item type from the other subscribers here. The send result is handed to MultiTypeHandler with
 * the emitter and the value 18.
 */
package app.chat2;

import app.analytics.AppDataStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import com.obnotro.livchat.utility.MultiTypeHandler;
import events.ChatEvent;

public final class ImageUrlMessageSubscriber implements ObservableOnSubscribe {
    public final MessageBuilder factory;
    public final String messageId;
    public final String imageUrl;
    public final String thumbnailUrl;
    public final boolean needPay;
    public final int price;
    public final Thread thread;

    /**
     * thumbnailUrl comes before imageUrl in this parameter list, so swapped arguments would
     * silently swap the two URLs.
     */
    public ImageUrlMessageSubscriber(int price, Thread thread, MessageBuilder factory, String messageId,
                              String thumbnailUrl,String imageUrl, boolean needPay) {
        this.factory = factory;
        this.messageId = messageId;
        this.needPay = needPay;
        this.price = price;
        this.thread = thread;
        this.thumbnailUrl = thumbnailUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage(factory, messageId);
        message.setType(2);
        message.setNeedPay(needPay);
        message.setValueForKey(price, "pay-price");
        thread.addMessage(message);

        // The thread update is posted before the URLs and text are set, so listeners that read the
        // message at once may not see them yet.
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));

        message.setValueForKey(thumbnailUrl,"thumbnail-url");
        // With no size known, the dimension part is fixed at W0&H0; for example "a.jpg" and
        // "t.jpg" give "a.jpg,t.jpg,W0&H0".
        message.setTextString(imageUrl + "," + thumbnailUrl + "," + "W0&H0");
        message.setValueForKey(imageUrl,"image-url");
        ObservableEmitter messageEmitter = emitter;
        messageEmitter.onNext(message);

        MessageBuilder.sendMessage(factory, message).subscribe(
                new MultiTypeHandler(messageEmitter, 18));
    }
}
