package com.obnotro.livchat.module.samecity;

import app.analytics2.AnalyticsEvents;

import android.view.View;

import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * Click handler on an anchor row. Every target is opened with the "local" source.
 */
public final class AnchorItemClickListener implements View.OnClickListener {
    public final int action;
    public final AnchorViewHolder owner;
    public final VCProto.AnchorInfo anchor;

    public AnchorItemClickListener(AnchorViewHolder owner, VCProto.AnchorInfo anchor, int action) {
        this.action = action;
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens the chat, 1 starts a video call, anything else opens the profile.
        switch (action) {
            case 0:
                AnchorViewHolder ah0 = this.owner;
                SameCityFragment sf = ah0.fragment;
                MessageChatActivity.start(sf.getContext(), this.anchor.jid, "local", sf.getPageName());
                return;
            case 1:
                AnchorViewHolder holder = this.owner;
                VCProto.AnchorInfo ai = this.anchor;
                // The video click event is sent before the call screen starts.
                AnalyticsEvents.sendEvent("event_local_page_video_click", AnalyticsEvents.params("target_jid", ai.jid));

                SameCityFragment frag2 = holder.fragment;
                // Passes the anchor's videoChatPrice to the call screen.
                LiveActivity.startCallActivity(frag2.getContext(), ai.jid, "local", null, frag2.getPageName(), true, ai.videoChatPrice);
                return;
            default:
                AnchorViewHolder holder2 = this.owner;
                SameCityFragment f3 = holder2.fragment;
                UserDetailActivity.startWithJid(f3.getContext(), anchor.jid, "local", f3.getPageName(), -1);
                return;
        }
    }
}
