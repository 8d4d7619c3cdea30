package app.chat2;

import org.joda.time.DateTime;

import java.io.File;
import java.util.UUID;

import app.chat.MessageWrapperMapper;
import app.settings.XmppAdapterHolder;
import model.MessageWrapper;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPMessageMapper;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import sensitive.SensitiveInfo;
import upload.UploadOptions;

/**
 * The chat handler: each sendMessageWith* call stores a new message of its kind in the thread
 * (the message subscribers of this package), emits it, and sends it over XMPP to the thread's
 * other user, whose bare JID is the thread's entity ID. The chat screen's sends emit the stored
 * message as the ChatMessage its list shows (MessageSendObserver); the anchor gift form emits the
 * MessageWrapper, which Requests.sendGift maps itself.
 */
public class MessageBuilder {

    /** A new outgoing message from the signed-in user, in state "sending" (status 1). */
    static Message createMessage(MessageBuilder factory, String messageId) {
        Message message = new Message();
        message.setEntityID(messageId != null ? messageId : UUID.randomUUID().toString());
        message.setSender(XMPPManager.shared().userManager.currentUser());
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setIsRead(true);
        message.setStatus(1);
        message.setDelivered(0);
        return message;
    }

    /**
     * Sends the stored message; completes once the stanza is out (status 2), on the main thread,
     * where the chat screen's observer updates the sent row (MessageSendObserver).
     */
    public static Completable sendMessage(MessageBuilder factory, Message message) {
        return Completable.fromAction(() -> XMPPMessageMapper.send(message)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Uploads a file of a paid message to the account's upload service. */
    Observable<MessageWrapper> uploadFile(File file, UploadOptions options, boolean needPay) {
        return XmppAdapterHolder.instance.adapter.upload.uploadFile(file, options);
    }

    public Observable sendMessageWithText(String text, Thread thread, String messageId, int categoryId, SensitiveInfo sensitiveInfo) {
        return Observable.create(new SensitiveTextMessageSubscriber(this, messageId, text, sensitiveInfo, categoryId, thread)).map(new MessageWrapperMapper());
    }

    public Observable sendMessageWithImage(String filePath, String thumbnailPath, Thread thread, UploadOptions uploadOptions,
                                           boolean needPay, int price, String messageId) {
        return Observable.create(new ImageMessageSubscriber(this, messageId, filePath, thumbnailPath, needPay, price, thread, uploadOptions)).map(new MessageWrapperMapper());
    }

    public Observable sendMessageWithRecord(String path, long duration, Thread thread, UploadOptions uploadOptions, String messageId) {
        return Observable.create(new AudioMessageSubscriber(this, messageId, path, duration, thread, uploadOptions)).map(new MessageWrapperMapper());
    }

    public Observable sendMessageWithVideo(String thumbnailPath, String path, Thread thread, UploadOptions uploadOptions,
                                           boolean needPay, int price, String messageId) {
        return Observable.create(new PaidFileMessageSubscriber(this, messageId, thumbnailPath, path, needPay, price, thread, uploadOptions)).map(new MessageWrapperMapper());
    }

    public Observable sendMessageWithSticker(String stickerUrl, String stickerId, String name, Thread thread, String messageId, int categoryId) {
        return Observable.create(new StickerMessageSubscriber(this, messageId, name, stickerUrl, stickerId, categoryId, thread)).map(new MessageWrapperMapper());
    }

    /** A gift bought at the gift service for the thread's anchor. */
    public Observable sendMessageWithGift(long forMsgId, boolean isVip, boolean isAskFor, String giftId, int giftPrice, Thread thread,
                                          String messageId, String giftSource, String sid, int categoryId) {
        return Observable.create(new AnchorGiftMessageSubscriber(this, messageId, giftId, giftPrice, isVip, isAskFor, giftSource, sid,
                categoryId, forMsgId, thread));
    }

    /** A gift message named by its title. */
    public Observable sendMessageWithGift(String title, String iconUrl, String animationUrl, String giftId, int giftPrice, Thread thread,
                                          String messageId, int giftCount, String extraData, int categoryId) {
        return Observable.create(new GiftMessageSubscriber(giftPrice, thread, this, messageId, title, giftId, false)).map(new MessageWrapperMapper());
    }
}
