/*
 * Refreshes the anchor detail page's action bar once the relationship query returns. The same
 * refresh runs on success and on failure, so the bar is redrawn whatever the outcome.
 */
package com.obnotro.livchat.module.mine;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

import app.databinding.UserDetailBinding;

public final class AnchorRelationCallback implements ApiCallback {
  public final UserDetailAnchorFragment fragment;

  public AnchorRelationCallback(UserDetailAnchorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(Object obj) {
    Objects.toString((VCProto.QueryAnchorRelationShipResponse) obj);
    ((UserDetailBinding) fragment.binding).actionsView.refreshActionsStatus();
  }

  @Override
  public final void onFail(String str) {
    ((UserDetailBinding) fragment.binding).actionsView.refreshActionsStatus();
  }
}
