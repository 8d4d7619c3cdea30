/*
 * List of anchors the user liked (anchor type 1, with the VIP hint shown). A like click drops that
 * anchor from the current list, and a chat click moves it to the top. Either way the view is
 * redrawn by showAnchors. While the fragment is hidden, both only set pendingRefresh, so the list
 * reloads when it next becomes visible instead of being edited.
 */
package com.obnotro.livchat.module.like;

import app.analytics2.AnalyticsEvents;
import app.anchor.AnchorProfile;

import java.util.ArrayList;
import java.util.List;

public class ILikeShipFragment extends BaseLikeShipFragment {

    @Override
    public final void tryLazyLoad() {
        super.tryLazyLoad();

        AnalyticsEvents.logSimpleEvent("event_i_like_show");
    }

    @Override
    public final void onInitData() {

    }

    @Override
    public final int getAnchorType() {
        return 1;
    }

    @Override
    public final boolean isVipHintShown() {
        return true;
    }

    @Override
    public final void onAvatarClick(AnchorProfile anchorProfile) {
    }

    @Override
    public final void onLikeClick(AnchorProfile anchorProfile) {
        if (!visibleState) {
            pendingRefresh = true;
            return;
        }
        showAnchors(removeAnchor(anchorProfile));
    }

    @Override
    public final void onChatClick(AnchorProfile anchorProfile) {
        if (!visibleState) {
            pendingRefresh = true;
            return;
        }
        List listInfo = removeAnchor(anchorProfile);
        // If the adapter has no list, a new one is made, so the chatted anchor still appears as
        // the only item.
        if (listInfo == null) {
            listInfo = new ArrayList();
        }
        listInfo.add(0, anchorProfile);
        showAnchors(listInfo);
    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);

    }
}
