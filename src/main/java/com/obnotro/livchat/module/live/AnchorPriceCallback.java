/*
 * Receives an anchor account lookup and starts the callback flow on the owning handler for the
 * same contact and source, passing the anchor's video-chat price.
 */
package com.obnotro.livchat.module.live;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class AnchorPriceCallback implements ApiCallback<VCProto.AnchorAccount> {
    public final CallbackStanzaHandler owner;
    public final String contactJid;
    public final String source;

    public AnchorPriceCallback(CallbackStanzaHandler owner, String contactJid, String source) {
        this.owner = owner;
        this.contactJid = contactJid;
        this.source = source;
    }

    @Override
    public final void onFail(String msg) {
        // A failed lookup still starts the callback, with the fixed value 30 in the price
        // position.
        CallbackStanzaHandler.startCallback(this.owner, this.contactJid, this.source, 30);
    }

    @Override
    public final void onSuccess(VCProto.AnchorAccount resp) {
        CallbackStanzaHandler.startCallback(this.owner, this.contactJid, this.source, resp.videoChatPrice);
    }
}
