/*
 * Handles a tap on the activity entrance. It looks up the prop for the given id, logs the click
 * for the current peer, and sends that prop as a gift through the owning video chat fragment.
 */
package com.obnotro.livchat.module.live.fragment;

import app.analytics2.AnalyticsEvents;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import callback.TextCallback;

public final class ActivityEntranceListener implements TextCallback {
    public final VideoChatFragment fragment;

    public ActivityEntranceListener(VideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCode() {
        // Always returns 0.
        return 0;
    }

    @Override
    public final void showMessage(String propId) {
        VCProto.VPBProp prop = LiveHelper.findPropById(propId);
        VideoChatFragment owner = this.fragment;
        // The click is logged even when no prop matches the id. In that case only the gift send is
        // skipped.
        AnalyticsEvents.logActivitySuspendClick(prop, "video", owner.peerId);
        if (prop != null) {
            VideoChatFragment.sendGift(owner, prop, "activity_entrance");
        }

    }
}
