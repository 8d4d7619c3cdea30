/*
 * Fills the user detail screen from the account-service reply and counts that reply as one
 * finished step of the page load. On success with at least one account, the first entry sets the
 * video chat price (anchor accounts only), the user id line, the gifts and the badge. With no
 * entries, or on failure, the id is cut from the fragment's jid instead. Both paths then add one
 * to the fragment's pending counter and let it hide the loading view once the profile step has
 * also finished.
 */
package com.obnotro.livchat.module.mine;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.UserDetailBinding;

public final class AccountInfoCallback implements ApiCallback {
    public final UserDetailFragment fragment;

    public AccountInfoCallback(final UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final Object obj) {
        final VCProto.AccountInfo[] accountInfos = ((VCProto.AccountServiceResponse) obj).accountInfo;
        final UserDetailFragment fragment = this.fragment;
        if (accountInfos != null && accountInfos.length > 0) {
            final VCProto.AccountInfo accountInfo = accountInfos[0];
            if (accountInfo != null) {
                if (null != accountInfo.anchorAccount) {
                    final int price = accountInfo.anchorAccount.videoChatPrice;
                    ((UserDetailBinding) fragment.binding).actionsView.setVideoChatPrice(price);
                }
                ((UserDetailBinding) fragment.binding).userIdText.setText(fragment.getString(R.string.user_id, accountInfo.id));
                fragment.showGifts(accountInfo);
                fragment.showBadge(accountInfo);
            }
        } else {
            UserDetailFragment.showUserIdFromJid(fragment);
        }
        // This runs on every success path, even when the first entry is null, so this step is
        // counted whatever the reply holds.
        UserDetailFragment.incrementPending(fragment);
        UserDetailFragment.hideLoadingIfDone(fragment);
    }

    @Override
    public final void onFail(final String s) {
        final UserDetailFragment fragment = this.fragment;
        UserDetailFragment.showUserIdFromJid(fragment);
        UserDetailFragment.incrementPending(fragment);
        UserDetailFragment.hideLoadingIfDone(fragment);
    }
}
