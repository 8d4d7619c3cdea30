/*
 * List of users who liked the current user (anchor type 3, VIP hint off), where rows for non-VIP
 * viewers are blurred. tryLazyLoad records whether the user was VIP when the list opened and
 * subscribes to account changes; onDestroyView unsubscribes. When an account update reports VIP
 * and the user was not VIP at open, the list reloads. Like and chat clicks do nothing here, and an
 * avatar click moves that anchor to the top of the list.
 */
package com.obnotro.livchat.module.like;

import app.account.AccountHelper;


import app.account.AccountInfoListener;
import app.account.AccountManager;
import app.anchor.AnchorProfile;
import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.List;

public class LikeMeShipFragment extends BaseLikeShipFragment implements AccountInfoListener {
    /**
     * Captured once in tryLazyLoad and never updated, so every later account change that reports
     * VIP triggers another refresh.
     */
    public boolean hasVipAtOpen = false;

    @Override
    public final void tryLazyLoad() {
        super.tryLazyLoad();
        hasVipAtOpen = AccountHelper.isVip();
        AccountManager.getInstance().addAccountListener(this);
        AnalyticsEvents.logSimpleEvent("event_like_me_show");
    }

    @Override
    public final void onInitData() {
        // Opening the list clears LikeManager's new-like-me marker.
        LikeManager.getInstance().setHasNewLikeMe(false);
    }

    @Override
    public final int getAnchorType() {
        return 3;
    }

    @Override
    public final boolean isVipHintShown() {
        return false;
    }

    @Override
    public final void onAvatarClick(AnchorProfile anchorProfile) {
        if (!visibleState) {
            pendingRefresh = true;
            return;
        }
        List listInfo = removeAnchor(anchorProfile);
        listInfo.add(0, anchorProfile);
        showAnchors(listInfo);
    }

    @Override
    public final void onLikeClick(AnchorProfile anchorProfile) {
    }

    @Override
    public final void onChatClick(AnchorProfile anchorProfile) {
    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        // A refresh needs a non-null account and user account, no VIP at open and VIP now.
        if (accountInfo != null && accountInfo.userAccount != null && !hasVipAtOpen && accountInfo.userAccount.isVip) {

            if (binding != null) {
                binding.recyclerView.onRefresh();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().removeAccountListener(this);
    }
}
