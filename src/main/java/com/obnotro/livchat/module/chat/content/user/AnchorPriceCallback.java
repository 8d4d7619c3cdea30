package com.obnotro.livchat.module.chat.content.user;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;


/**
 * The chat partner's prices (LiveHelper.loadUnitPrice): they replace the defaults that
 * showInputPanel installed, and the footer and the sticker panel charge by them. Without them the
 * defaults stay.
 */
public final class AnchorPriceCallback implements ApiCallback<VCProto.UnitPrice> {
    public final MessageUserFragment fragment;

    public AnchorPriceCallback(MessageUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VCProto.UnitPrice unitPrice) {
        fragment.unitPrice = unitPrice;
        if (fragment.binding != null) {
            fragment.binding.footer.setAnchorInfo(unitPrice);
            fragment.binding.emojisView.setEmojisPrice(unitPrice.msgChatPrice);
        }
    }

    @Override
    public void onFail(String msg) {
    }
}
