/*
 * The story version of the ring screen. readArguments sets story cancel and timeout reasons and
 * logs a ring-show event, and an answer tap logs a connect event. Both events carry the current
 * user, contact, story id, step and source. The base class's no-op accept and reject replies are
 * kept.
 */
package com.obnotro.livchat.module.live.fragment;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import androidx.collection.ArrayMap;

public class StoryRingFragment extends BaseRingFragment {
    @Override
    public final void trackAnswerClick() {
        String jid = this.contactJid;
        String id = this.storyId;
        int step = this.step;
        String source = this.source;
        ArrayMap params = AnalyticsEvents.newParams();
        params.put("jid", AccountManager.getCurrentJid());
        params.put("target_jid", jid);
        params.put("story_id", id);
        // Step is sent as a string, so a missing argument shows as "0".
        params.put("step", String.valueOf(step));
        params.put("source", source);
        AnalyticsEvents.sendEvent("event_videochat_connect_click_answer", params);
    }

    @Override
    public final void readArguments() {
        super.readArguments();
        this.cancelReason = "story_cancel";
        this.timeoutReason = "story_timeout";
        String jid = this.contactJid;
        String id = this.storyId;
        int step = this.step;
        String source = this.source;
        ArrayMap params = AnalyticsEvents.newParams();
        params.put("jid", AccountManager.getCurrentJid());
        params.put("target_jid", jid);
        params.put("story_id", id);
        params.put("step", String.valueOf(step));
        params.put("source", source);
        AnalyticsEvents.sendEvent("event_video_chat_ring_show", params);
    }
}
