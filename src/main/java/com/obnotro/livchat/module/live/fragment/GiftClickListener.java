/*
 * Passes a tapped gift item to VideoChatFragment.sendGift with the source gift_button. The item
 * must be a VPBProp or the cast throws.
 */
package com.obnotro.livchat.module.live.fragment;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

public final class GiftClickListener implements ItemClickCallback {
   public final VideoChatFragment fragment;

   public GiftClickListener(VideoChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(Object item) {
   VideoChatFragment.sendGift(this.fragment, (VCProto.VPBProp)item, "gift_button");
   }
}
