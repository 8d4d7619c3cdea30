/*
 * Handles the buy-gems button for one prop. It logs the send-gift click for the demand message and
 * peer. If the gems balance is short, it opens the coin purchase sheet. Otherwise it dismisses
 * with animation and hands BuyGemsSuccessCallback the send.
 */
package com.obnotro.livchat.module.live.fragment;

import android.view.View;

import app.account.AccountHelper;
import app.analytics2.AnalyticsEvents;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class BuyGemsClickListener implements View.OnClickListener {
    public final VideoChatFragment fragment;
    public final VCProto.VPBProp prop;

    public BuyGemsClickListener(VideoChatFragment fragment, VCProto.VPBProp prop) {
        this.fragment = fragment;
        this.prop = prop;
    }

    @Override
    public void onClick(View view) {
        VideoChatFragment owner = this.fragment;
        AnalyticsEvents.logUserSendGiftMessage(owner.demandGiftEvent, owner.peerId, "video_chat");
        long gemsPrice = this.prop.gemsPrice;
        AccountHelper.getInstance().getClass();
        // Example: a price of 50 and a balance of 30 leave 20 > 0, so the purchase sheet opens. A
        // balance of 50 or more goes on to send the gift.
        if (gemsPrice - AccountHelper.getGemsBalance() > 0L) {
            BuyCoinFragment buyCoinFragment = BuyCoinFragment.newInstance(owner.entrySource, owner.getRootSource(), false);
            buyCoinFragment.show(owner.getChildFragmentManager(), BuyCoinFragment.class.getSimpleName());
        } else {
            owner.dismissWithAnimation(new BuyGemsSuccessCallback(this));
        }

    }
}
