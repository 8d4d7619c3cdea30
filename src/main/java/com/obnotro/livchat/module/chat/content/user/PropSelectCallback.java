/*
 * Handles a prop picked in the chat room. It logs the click, then either passes the prop to the
 * fragment's item selection when the user has enough gems for its price, or logs a recharge and
 * opens the coin store. getCode reports 1 for this callback.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountHelper;
import app.analytics2.AnalyticsEvents;
import callback.TextCallback;
import app.shop.item.VpbPropItem;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

public final class PropSelectCallback implements TextCallback {
    public final MessageUserFragment fragment;

    public PropSelectCallback(MessageUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCode() {
        return 1;
    }

    @Override
    public void showMessage(String propId) {
        VCProto.VPBProp prop = LiveHelper.findPropById(propId);
        // Logged before the null check, so an unknown id is still logged, with a null prop.
        AnalyticsEvents.logActivitySuspendClick(prop, "chatroom", fragment.targetJid);

        if (prop != null) {
            VpbPropItem item = new VpbPropItem();
            item.prop = prop;
            // The gem price goes into id, which is the amount checked against the balance below.
            item.id = prop.gemsPrice;
            fragment.getContext();
            fragment.getPageName();

            boolean hasGems = AccountHelper.getInstance().hasGems(item.id);
            if (hasGems) {
                item.title = "activity_entrance";
                fragment.onItemSelected(item);
            } else {
                // Not enough gems: open the coin store instead
                AnalyticsEvents.logChatroomShowRecharge(prop.id, "chatroom_recharge");
                // Source becomes "story" only when a step is set (not -1) and a story id is
                // present; otherwise the fragment's current source is kept.
                if (fragment.step != -1 && !TextUtils.isEmpty(fragment.storyId)) {
                    fragment.source = "story";
                }
                FragmentActivity activity = fragment.getActivity();
                if (UIHelper.isActivityAlive(activity)) {
                    // The store opens only from a live VideoChatActivity; any other host shows
                    // nothing.
                    if (activity instanceof VideoChatActivity) {
                        BuyCoinFragment buyCoin = BuyCoinFragment.newInstance(fragment.source, fragment.getPageName(), false);
                        buyCoin.show(((VideoChatActivity) activity).getSupportFragmentManager(), BuyCoinFragment.class.getSimpleName());
                    }
                }
            }
        }
    }
}
