/*
 * Sends the prop chosen in BuyGemsClickListener once dismissWithAnimation reports its result. The
 * gift goes out under the current session id and call source. The prop text is added to the
 * sticker cache when the prop is not active. Any pending gift demand message is then marked as
 * replied and stored.
 */
package com.obnotro.livchat.module.live.fragment;


import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import app.chat.ConnectionFinder;
import app.chat.message2.MediaMessage;
import com.obnotro.livchat.module.live.present.PresentTimerHandler;
import com.obnotro.livchat.module.live.present.LiveCallPresenter;
import com.obnotro.livchat.utility.ResultCallback;
import propertyutil.PropUtils;
import download.StickerCache;

public final class BuyGemsSuccessCallback implements ResultCallback {
    public final BuyGemsClickListener state;

    public BuyGemsSuccessCallback(BuyGemsClickListener state) {
        this.state = state;
    }

    @Override
    public final void onResult(Object result) {
        VideoChatFragment fragment = this.state.fragment;
        LiveCallPresenter presenter = fragment.presenter;
        String callSid = fragment.getSessionId();
        // With no call object the source is an empty string, never null.
        String callSource = fragment.call != null ? fragment.call.getSource() : "";
        ((PresentTimerHandler)presenter).getClass();
        app.chat.MessageStore sender = ConnectionFinder.getInstance().getMessageStore();
        sender.getClass();
        // The send result goes to the presenter's giftSendResult with a null tag, whereas
        // GiftPurchaseCallback passes its own source tag. The -1L and 101 arguments are passed as
        // they stand.
        app.chat.Requests.sendGift(presenter.account, this.state.prop, false, -1L, callSource, callSid, 101).subscribe(presenter.giftSendResult(null));
        if (!PropUtils.isPropActive(this.state.prop)) {
            StickerCache cache = StickerCache.getInstance();
            String text = PropUtils.getPropText(this.state.prop);
            cache.getClass();
            StickerCache.add(text);
        }

        // The reply flag is set on the in-memory message and on its stored entity, and then
        // persisted through DaoCore.
        if (fragment.demandGiftEvent != null) {
            MediaMessage mediaMessage = fragment.demandGiftEvent;
            mediaMessage.isReply = true;
            Message message = mediaMessage.getMessage();
            message.setValueForKey(Boolean.TRUE, "message-reply");
            DaoCore.updateEntity(message);
        }
    }
}
