/*
 * Handles the deal response for an emoji unlock. Status 1 stores the returned account info,
 * refreshes the emoji panel and shows a success toast. A null response or any other status shows
 * the unlock-failed toast.
 */
package com.obnotro.livchat.module.live.fragment;

import app.account.AccountManager;
import app.functional.JsonConsumer;
import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import android.widget.Toast;

public final class PurchaseResponseConsumer implements JsonConsumer {
   public final EmojiUnlockClickListener fragment;

   public PurchaseResponseConsumer(EmojiUnlockClickListener fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object item) {
      VCProto.VPBDealResponse response = (VCProto.VPBDealResponse)item;
      EmojiUnlockClickListener listener = this.fragment;
      // A null response counts as a failure instead of throwing.
      if (response != null && response.status == 1) {
         // The account info is stored before the emoji panel is refreshed.
         AccountManager.getInstance().setAccountInfo(response.accountInfo);
         listener.fragment.binding.emojisView.updateView();
         Toast.makeText(listener.fragment.getActivity(), R.string.purchase_success, 0).show();
      } else {
         Toast.makeText(listener.fragment.getActivity(), R.string.unlock_failed, 0).show();
      }

   }
}
