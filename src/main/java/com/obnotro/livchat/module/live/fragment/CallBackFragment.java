/*
 * The call-back version of the ring screen. readArguments also reads resource_name, sets call-back
 * cancel and timeout reasons and logs a show event. Accept sends a call-back reply with true and
 * an empty reason; reject sends false with the given reason. Each reply is logged as a call-back
 * result.
 */
package com.obnotro.livchat.module.live.fragment;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import androidx.collection.ArrayMap;

import com.obnotro.livchat.module.api.ApiHelper;

public class CallBackFragment extends BaseRingFragment {
    public String resourceName;

    @Override
    public final void trackAnswerClick() {
        String jid = this.contactJid;
        AnalyticsEvents.sendEvent("event_call_back_answer_click", AnalyticsEvents.params("anchor_jid", jid));
    }

    @Override
    public final void sendAcceptReply() {
        ApiHelper.sendCallbackReply(this.contactJid, this.resourceName, true, "");
        AnalyticsEvents.logCallBackResult(this.contactJid, "", true);
    }

    @Override
    public final void sendRejectReply(String reason) {
        ApiHelper.sendCallbackReply(this.contactJid, this.resourceName, false, reason);
        AnalyticsEvents.logCallBackResult(this.contactJid, reason, false);
    }

    @Override
    public final void readArguments() {
        super.readArguments();
        this.cancelReason = "call_back_cancel";
        this.timeoutReason = "call_back_timeout";
        // Read after super.readArguments, so it is null only when the key is absent. Both replies
        // pass it as read.
        this.resourceName = getArguments().getString("resource_name");
        String jid = this.contactJid;
        ArrayMap params = AnalyticsEvents.newParams();
        params.put("user_jid", AccountManager.getCurrentJid());
        params.put("anchor_jid", jid);
        AnalyticsEvents.sendEvent("event_call_back_show", params);
    }
}
