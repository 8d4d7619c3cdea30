/*
 * Handles a tap on an emoji category by trying to unlock it for the category's price. When the
 * balance check lets it through, it sends a deal request carrying the category id. The request's
 * result is handled by PurchaseResponseConsumer and its error by UnlockErrorConsumer.
 */
package com.obnotro.livchat.module.live.fragment;

import app.config2.AppConstants;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

public final class EmojiUnlockClickListener implements ItemClickCallback {
   public final VideoChatFragment fragment;

   public EmojiUnlockClickListener(VideoChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(Object item) {
      VCProto.MaterialCategory category = (VCProto.MaterialCategory)item;
      int price = category.price;
      VideoChatFragment owner = this.fragment;
      // A true result from the balance check ends the tap here. The deal request is sent only when
      // the check returns false.
      if (!owner.showInsufficientBalanceDialog(price, "unlock_emoji")) {
         // The category id is sent as a string. The action value comes from
         // AppConstants.maxRetries as it stands.
         RequestParams params = RequestParams.create().put("action", AppConstants.maxRetries).put("id", String.valueOf(category.categoryId));
         // The request's handle is kept in the fragment's collectedItems. Success and failure are
         // both reported by toast.
         owner.collectedItems.add(app.rx.RxUtils.subscribeOnMain(ApiProvider.requestVpbDeal(params), new PurchaseResponseConsumer(this), new UnlockErrorConsumer(this), new EmptyAction()));
      }

   }
}
