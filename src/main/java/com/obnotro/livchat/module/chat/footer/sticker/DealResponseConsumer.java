/*
 * Handles the unlock deal response requested by EmojisView. On status 1 it stores the returned
 * account info, then refreshes the tab lock icons and rebuilds the pager pages so isLockEmojis
 * sees the new purchase. A null response or any other status changes nothing.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import app.functional.JsonConsumer;

public final class DealResponseConsumer implements JsonConsumer {

  public final EmojisView emojisView;

  public DealResponseConsumer(EmojisView emojisView) {
    this.emojisView = emojisView;
  }

  @Override
  public void accept(Object object) {
    VCProto.VPBDealResponse response = (VCProto.VPBDealResponse) object;
    if (response != null && response.status == 1) {
      AccountManager.getInstance().setAccountInfo(response.accountInfo);
      EmojisView emojisView = this.emojisView;
      if (emojisView.mAdapter != null) {
        emojisView.updateTabs();
        emojisView.mAdapter.notifyDataSetChanged();
      }
    }
  }
}
