/*
 * Applies the anchor account lookup to a video chat fragment. Success copies the VIP and video
 * prices into the fragment and its presenter. Failure only supplies a default price when none is
 * known. Both outcomes then run the same steps: cancel the pending delayed start while the binding
 * exists, start the call if media is already ready, and request a paid-user free call when the
 * price is covered by neither VIP nor balance and that feature is enabled.
 */
package com.obnotro.livchat.module.live.fragment;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.present.LiveCallPresenter;
import com.obnotro.livchat.protocol.nano.VCProto;
import freecall.PaidFreeCallState;

import java.util.Objects;

public final class AnchorAccountCallback implements ApiCallback {
   public final VideoChatFragment fragment;

   public AnchorAccountCallback(VideoChatFragment fragment) {
      this.fragment = fragment;
   }

    @Override
    public final void onFail(String error) {
        VideoChatFragment owner = this.fragment;
        // -1 marks a price that is still unknown. A failed lookup falls back to 30, so the balance
        // check below tests a concrete value.
        if (owner.price == -1) {
            owner.price = 30;
        }

        ViewDataBinding binding = owner.binding;
        if (binding != null) {
            // The pending delayed start is removed, so from here the call starts only through the
            // mediaReady check below.
            owner.mainHandler.removeCallbacks(owner.delayedStartRunnable);
        }

        if (owner.mediaReady) {
            owner.onCallStarted(false);
        }

        if (!LiveHelper.isVipOrHasBalance(owner.price)) {
            PaidFreeCallState state = owner.chatSession;
            state.getClass();
            if (PaidFreeCallState.isPaidUserFreeCallEnabled()) {
                owner.requestPaidFreeCall();
            }
        }

    }

    @Override
    public final void onSuccess(Object result) {
        VCProto.AnchorAccount account = (VCProto.AnchorAccount)result;
        Objects.toString(account);
        int chatPrice = account.vipChatPrice;
        VideoChatFragment owner = this.fragment;
        owner.priceDefault = chatPrice;
        chatPrice = account.videoChatPrice;
        // Example: vipChatPrice 20 and videoChatPrice 60 give priceDefault 20, price 60,
        // lastEmojiIndex 20 and currentEmojiIndex 60.
        owner.price = chatPrice;
        LiveCallPresenter presenter = owner.presenter;
        presenter.lastEmojiIndex = owner.priceDefault;
        // A video price of -1 leaves the presenter's currentEmojiIndex unchanged, but price itself
        // is still set to -1.
        if (chatPrice != -1) {
            presenter.currentEmojiIndex = chatPrice;
        }

        ViewDataBinding binding = owner.binding;
        if (binding != null) {
            owner.mainHandler.removeCallbacks(owner.delayedStartRunnable);
        }

        if (owner.mediaReady) {
            owner.onCallStarted(false);
        }

        if (!LiveHelper.isVipOrHasBalance(owner.price)) {
            PaidFreeCallState state = owner.chatSession;
            state.getClass();
            if (PaidFreeCallState.isPaidUserFreeCallEnabled()) {
                owner.requestPaidFreeCall();
            }
        }

    }
}
