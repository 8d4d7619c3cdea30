/*
 * Handles a tap on a like-list item. When the item's view reports the anchor available, it opens
 * the user detail screen; otherwise it asks the view to show its VIP dialog. Either way it then
 * logs a click event, anchor or plain user.
 */
package com.obnotro.livchat.module.like;

import app.analytics2.AnalyticsEvents;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import co.weldania.core.dao.User;

import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.mine.UserDetailActivity;

import app.account.AccountManager;
import app.anchor.AnchorProfile;

public final class LikeItemClickListener implements View.OnClickListener {
    public final LikeItemView itemView;
    public final AnchorProfile likeData;

    public LikeItemClickListener(LikeItemView itemView, AnchorProfile likeData) {
        this.itemView = itemView;
        this.likeData = likeData;
    }

    @Override
    public void onClick(View v) {
        String targetJid = this.likeData.jid;
        User user = this.likeData.user;
        // Without a jid there is nothing to open or log, so the tap is ignored.
        if (TextUtils.isEmpty(targetJid)) {
            return;
        }
        boolean anchorAvailable = this.itemView.isAnchorAvailable();
        // "like_me" is the default, and it becomes "i_like" when the view is in my-liked mode. The
        // same value fills both source arguments of the detail screen.
        String source = "like_me";
        if (anchorAvailable) {
            if (this.itemView.isMyLiked) {
                source = "i_like";
            }
            // With a cached user, the screen starts from a converted profile. Without one, it
            // starts from the jid alone and the price.
            if (user == null) {
                UserDetailActivity.startWithJid(v.getContext(), targetJid, source, source, this.likeData.videoChatPrice);
            } else {
                UserDetailActivity.startWithProfile(v.getContext(), UserProfile.convert(user), source, source, this.likeData.videoChatPrice);
            }
        } else {
            LikeItemView likeItemView = this.itemView;
            if (likeItemView.isMyLiked) {
                source = "i_like";
            }
            // The context is cast to Activity, so this branch needs the view to sit in an activity
            // context.
            likeItemView.showVIPDialog((Activity) v.getContext(), source);
        }
        // Anchor taps also log the view's discovery source, while other users log only the jid
        // under a different event.
        if (AccountManager.isAnchor(targetJid)) {
            AnalyticsEvents.sendEvent("event_discover_star_list_click", AnalyticsEvents.params("discovery_source", this.itemView.source, "star_jid", targetJid));
        } else {
            AnalyticsEvents.sendEvent("event_discover_followed_user_list_click", AnalyticsEvents.params("star_jid", targetJid));
        }
    }
}
