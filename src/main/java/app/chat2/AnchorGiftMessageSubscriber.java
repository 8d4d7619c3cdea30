/*
 * Builds a gift message from the constructor's values, adds it to the thread, posts a thread
 * update on the event bus and emits the wrapped message before anything goes over the network. It
 * then calls the gift API with the thread's entity ID and the gift data. That call runs on the IO
 * scheduler and its result is handled on the Android main thread. MessageStatusObserver then saves
 * the sent or failed status and ends the emitter.
 */
package app.chat2;

import app.analytics.AppDataStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import events.ChatEvent;
import model.MessageWrapper;

public final class AnchorGiftMessageSubscriber implements ObservableOnSubscribe {
    public final MessageBuilder factory;
    public final String messageId;
    public final String giftId;
    public final String giftSource;
    public final String sid;
    public final int giftPrice;
    public final boolean isVip;
    public final boolean isAskFor;
    public final int categoryId;
    /**
     * Negative values mean no for-msg-id key is written; see the check in subscribe.
     */
    public final long forMsgId;
    public final Thread thread;

    public AnchorGiftMessageSubscriber(MessageBuilder factory, String messageId, String giftId, int giftPrice, boolean isVip, boolean isAskFor,
            String giftSource, String sid, int categoryId, long forMsgId, final Thread thread) {
        this.factory = factory;
        this.messageId = messageId;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.isVip = isVip;
        this.isAskFor = isAskFor;
        this.giftSource = giftSource;
        this.sid = sid;

        this.categoryId = categoryId;
        this.forMsgId = forMsgId;
        this.thread = thread;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Message message = MessageBuilder.createMessage(factory, messageId);
        // The message text is the gift ID itself, and the same ID is also stored under gift-id.
        message.setTextString(giftId);

        message.setValueForKey(giftId, "gift-id");
        message.setValueForKey(giftPrice, "gift-price");
        //vip
        message.setValueForKey(isVip, "gift-vip");

        //是否点播
        message.setValueForKey(isAskFor, "message-gift-isaskfor");

        message.setType(13);

        //礼物来源
        message.setValueForKey(giftSource, "gift_source");
        message.setValueForKey(sid, "sid");

        message.setCategoryID(categoryId);
        // Only zero or positive IDs are stored; passing -1, for example, leaves the for-msg-id key
        // off the message entirely.
        if (forMsgId >= 0) {
            message.setValueForKey(forMsgId, "for-msg-id");
        }
        thread.addMessage(message);

        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        AppDataStore.getEventBus().source().onNext(ChatEvent.threadUpdated(thread));
        ObservableEmitter messageEmitter = emitter;
        // The wrapper is emitted before the API call, so subscribers see the message while it is
        // still pending; the emitter is completed or failed later by MessageStatusObserver.
        messageEmitter.onNext(messageWrapper);

        message.getText();
        // The price goes out as its decimal string, so a giftPrice of 50 is sent as "50".
        AppDataStore.getGiftApi().sendAnchorGift(thread.getEntityID(), giftId, String.valueOf(giftPrice), giftSource, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageStatusObserver(message, messageEmitter));
    }
}
