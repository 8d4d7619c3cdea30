/*
 * Reports the emoji pick to analytics with the call's target JID and the emoji name. It then sends
 * the emoji as a sticker message into the presenter's chat session thread. The presenter's
 * sendResult consumer takes the stored result and shows it in the call's chat list. Send errors go
 * to an ErrorNotifier.
 */
package com.obnotro.livchat.module.live.present;

import io.reactivex.functions.Consumer;

import app.analytics2.AnalyticsEvents;

import app.chat.ConnectionFinder;
import app.chat.MessageStore;

import com.obnotro.livchat.module.notify.ErrorNotifier;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import crash.CrashReporter;

import app.shop.item.MaterialItem;


import io.reactivex.Observable;

import session.ChatSession;

import app.analytics.AppDataStore;

import androidx.collection.ArrayMap;

public final class EmojiItemClickListener implements ItemClickCallback {
    public final PresentTimerHandler presenter;

    public EmojiItemClickListener(PresentTimerHandler presentTimerHandler) {
        this.presenter = presentTimerHandler;
    }

    @Override
    public final void onItemClick(Object obj) {
        // The clicked item must be a MaterialItem; any other object throws ClassCastException
        // here.
        MaterialItem materialItem = (MaterialItem) obj;
        LiveCallPresenter liveCallPresenter = this.presenter;
        String targetJid = liveCallPresenter.targetJid;
        String emojiName = materialItem.material.name;
        ArrayMap eventParams = AnalyticsEvents.newParams();
        eventParams.put("target_jid", targetJid);
        eventParams.put("emoji_name", emojiName);
        AnalyticsEvents.sendEvent("event_send_emoji", eventParams);
        MessageStore messageStore = ConnectionFinder.getInstance().getMessageStore();
        // The presenter's account session supplies the thread the sticker is posted into.
        ChatSession session = liveCallPresenter.account;
        VCProto.Material material = materialItem.material;
        String name = material.name;
        String id = material.id;
        String thumbUrl = material.thumbUrl;
        messageStore.getClass();
        // The sticker is identified by the material's thumbnail URL, id and name, so a receiver
        // can match it against its own emoji catalogue by id.
        Observable sendMessageWithSticker = AppDataStore.getInstance().sendMessageWithSticker(thumbUrl, id, name, session.getThread(), null, 101);
        ErrorNotifier errorNotifier = new ErrorNotifier(6);
        // getClass throws NullPointerException if no observable came back, before anything is
        // subscribed.
        sendMessageWithSticker.getClass();
        Consumer<Object> resultHandler = liveCallPresenter.sendResult();
        try {
            // Subscribing starts the send; nothing is sent until this call.
            sendMessageWithSticker.subscribe(resultHandler, errorNotifier);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            CrashReporter.throwIfFatal(throwable);
            app.rx.RxUtils.reportError(throwable);
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(throwable);
            throw nullPointerException;
        }
    }
}
