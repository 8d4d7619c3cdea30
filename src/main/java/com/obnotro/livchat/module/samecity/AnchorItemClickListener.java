/*
 * Click handler for one anchor row that sends the user to chat, a video call or the profile. The
 * action code is fixed by AnchorViewHolder.bindItem, which builds one listener per clickable view.
 * Every path takes the context and page name from the holder's SameCityFragment and uses the
 * anchor's jid with the source tag local.
 */
package com.obnotro.livchat.module.samecity;

import app.analytics2.AnalyticsEvents;

import android.view.View;

import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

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
                AnchorViewHolder chatHolder = this.owner;
                SameCityFragment chatFragment = chatHolder.fragment;
                // Opens the message screen for this anchor.
                MessageChatActivity.start(chatFragment.getContext(), this.anchor.jid, "local", chatFragment.getPageName());
                return;
            case 1:
                AnchorViewHolder holder = this.owner;
                VCProto.AnchorInfo ai = this.anchor;
                // Only the video path logs an analytics event, tagged with the target jid.
                AnalyticsEvents.sendEvent("event_local_page_video_click", AnalyticsEvents.params("target_jid", ai.jid));

                SameCityFragment callFragment = holder.fragment;
                // The call screen also receives the anchor's videoChatPrice; the other arguments
                // are the fixed values null and true.
                LiveActivity.startCallActivity(callFragment.getContext(), ai.jid, "local", null, callFragment.getPageName(), true, ai.videoChatPrice);
                return;
            default:
                AnchorViewHolder profileHolder = this.owner;
                SameCityFragment profileFragment = profileHolder.fragment;
                // The profile screen receives -1 as its last argument.
                UserDetailActivity.startWithJid(profileFragment.getContext(), anchor.jid, "local", profileFragment.getPageName(), -1);
                return;
        }
    }
}
