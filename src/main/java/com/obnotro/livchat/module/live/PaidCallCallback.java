/*
 * Handles the result of a paid-user free call request for a pending callback. On success it stores
 * the response in the PaidFreeCallState. If that state then has free call times, it opens the fake
 * call screen with the response attached. Otherwise, and on any failure, it replies
 * "coins_insufficient" to the requester and logs the result.
 */
package com.obnotro.livchat.module.live;

import app.analytics2.AnalyticsEvents;
import freecall.PaidFreeCallState;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class PaidCallCallback implements ApiCallback {
    public final PaidFreeCallState state;
    public final String jid;
    public final String resourceName;
    public final int callType;

    public PaidCallCallback(PaidFreeCallState state, String jid, String resourceName, int callType) {
        this.state = state;
        this.jid = jid;
        this.resourceName = resourceName;
        this.callType = callType;
    }

    @Override
    public final void onFail(String errMsg) {
        ApiHelper.sendCallbackReply(jid, resourceName, false, "coins_insufficient");
        AnalyticsEvents.logCallBackResult(jid, "coins_insufficient", false);
    }

    @Override
    public final void onSuccess(Object value) {
        VCProto.PaidUserFreeCallResponse freeCall = (VCProto.PaidUserFreeCallResponse) value;
        // The response must be stored first because hasFreeCallTimes reads it from the state.
        state.freeCallResponse = freeCall;
        if (state.hasFreeCallTimes()) {
            LiveActivity.startFakeCallActivity(App.instance,
                    jid, "call_back", "call_back", "",
                    -1, resourceName, 2, callType, freeCall);
        } else {
            ApiHelper.sendCallbackReply(jid, resourceName, false, "coins_insufficient");
            AnalyticsEvents.logCallBackResult(jid, "coins_insufficient", false);
        }
    }
}
