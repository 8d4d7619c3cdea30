/*
 * Binds one VPBProp to a clicked view. Each click forwards that prop to the owning VideoPropItem's
 * itemClickListener, which is read at click time; the click does nothing while that listener is
 * null.
 */
package com.obnotro.livchat.module.live.view;

import android.view.View;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

public final class PropClickListener implements View.OnClickListener {
    public final VideoPropItem owner;
    public final VCProto.VPBProp prop;

    public PropClickListener(VideoPropItem videoGiftItem, VCProto.VPBProp prop) {
        this.owner = videoGiftItem;
        this.prop = prop;
    }

    @Override
    public void onClick(View view) {
        ItemClickCallback itemClickListener = this.owner.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this.prop);
        }
    }
}
