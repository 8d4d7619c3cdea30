/*
 * Sends one prop as a gift in the current call once the preceding step reports a result, then
 * marks any pending gift demand message as replied. The source tag given at construction reaches
 * the presenter's result handler. The result value itself is not read.
 */
package com.obnotro.livchat.module.live.fragment;


import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import app.chat.ConnectionFinder;
import app.chat.message2.MediaMessage;
import com.obnotro.livchat.module.live.present.LiveCallPresenter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;

public final class GiftPurchaseCallback implements ResultCallback {
   public final VideoChatFragment fragment;
   public final VCProto.VPBProp prop;
   public final String sourceTag;

   public GiftPurchaseCallback(VideoChatFragment fragment, VCProto.VPBProp prop, String sourceTag) {
      this.fragment = fragment;
      this.prop = prop;
      this.sourceTag = sourceTag;
   }

    @Override
    public final void onResult(Object result) {
        VideoChatFragment dest = this.fragment;
        LiveCallPresenter presenter = dest.presenter;
        String callSid = dest.getSessionId();
        // With no call object the source is an empty string.
        String callSource = dest.call != null ? dest.call.getSource() : "";
        presenter.getClass();
        app.chat.MessageStore sender = ConnectionFinder.getInstance().getMessageStore();
        sender.getClass();
        // giftSendResult receives this callback's source tag, where BuyGemsSuccessCallback passes
        // null. The -1L and 101 arguments are passed as they stand.
        app.chat.Requests.sendGift(presenter.account, prop, false, -1L, callSource, callSid, 101).subscribe(presenter.giftSendResult(this.sourceTag));
        // The reply flag is set on the in-memory message and on its stored entity, and then
        // persisted through DaoCore.
        if (dest.demandGiftEvent != null) {
            MediaMessage msg = dest.demandGiftEvent;
            msg.isReply = true;
            Message m = msg.getMessage();
            m.setValueForKey(Boolean.TRUE, "message-reply");
            DaoCore.updateEntity(m);
        }
    }
}
