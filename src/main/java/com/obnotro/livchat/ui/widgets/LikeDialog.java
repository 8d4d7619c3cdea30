/*
 * Dialog showing a matched anchor's avatar and name with a 4.5-second countdown; touching outside
 * never closes it. Fields are filled from outside, and matchAnchorItem must be set before
 * createContentView runs. binding and handler must be non-null before dismiss. When message 1001
 * is handled here and a response is present, the callback gets the response and the anchor
 * position and the dialog closes. Dismissing also stops the Lottie animation and drops any queued
 * 1001 messages.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.CountdownAvatarBinding;
import app.jalrito.MatchResultHandler;

/**
 * Dialog Like
 */

public final class LikeDialog extends BaseDialog implements Handler.Callback {

    public LikeDialog(Context context) {
        super(context);
    }

    public int flag;
    /**
     * Passed back to the callback together with the response.
     */
    public int anchorPosition;

    /**
     * Supplies the avatar and name; when it or its vcard is null, both stay unset.
     */
    public VCProto.MatchAnchorItem matchAnchorItem;

    public CountdownAvatarBinding binding;

    /**
     * Message 1001 does nothing while this is null.
     */
    public VCProto.ChangeAnchorRelationShipResponse response;

    public MatchResultHandler callback;

    public Handler handler;

    /**
     * Touching outside never cancels the dialog, so it closes through dismiss.
     */
    @Override
    public final boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public final int getWindowAnimation() {
        return R.style.LikeDialogWindowAnimation;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.binding.lottieView.cancelAnimation();
        // Dropping queued 1001 messages keeps a late message from calling the callback after the
        // dialog has closed.
        this.handler.removeMessages(1001);
    }

    @Override
    public final View createContentView(FrameLayout frameLayout) {
        this.binding = (CountdownAvatarBinding) DataBindingUtil.inflate(LayoutInflater.from(frameLayout.getContext()), R.layout.dialog_like, frameLayout, false);
        VCProto.MatchAnchorItem matchAnchorItem = this.matchAnchorItem;
        if (matchAnchorItem != null) {
            VCProto.VCard vCard = matchAnchorItem.vcard;
            if (vCard != null) {
                this.binding.setAvatarUrl(vCard.avatarUrl);
                this.binding.setName(matchAnchorItem.vcard.nickName);
            }
        }
        // The countdown runs for 4500 ms; the listener is attached right after it starts.
        this.binding.countdownView.startCountDown(4500L);
        this.binding.countdownView.setCountDownListener(new LikeDialogCountDownListener(this));
        return this.binding.getRoot();
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1001) {
            VCProto.ChangeAnchorRelationShipResponse changeAnchorRelationShipResponse = this.response;
            if (changeAnchorRelationShipResponse != null) {
                MatchResultHandler handler = this.callback;
                if (handler != null) {
                    handler.onMatchResponse(changeAnchorRelationShipResponse, this.anchorPosition);
                }
                // The dialog is dismissed only when a response exists.
                dismiss();
            }
        }
        // Returning true marks every message as handled, including codes other than 1001.
        return true;
    }
}
