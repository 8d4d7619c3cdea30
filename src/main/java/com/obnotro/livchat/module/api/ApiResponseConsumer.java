/*
 * Routes the results of Rx API streams to an ApiCallback. One Consumer class serves both success
 * and error subscribers, and the kind chosen at construction decides how accept casts and handles
 * the emitted object. Kinds 0 to 3 hand phone-binding and activity results or errors to ApiHelper.
 * Kinds 4 and 5 check the response status themselves, and any other kind treats the object as a
 * Throwable.
 */
package com.obnotro.livchat.module.api;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.concurrent.ConcurrentHashMap;

import app.analytics2.AnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class ApiResponseConsumer implements Consumer<Object> {
    // Selects which response or error handler this consumer runs.
    public final int kind;
    public final ApiCallback callback;

    /**
     * The kind must match the stream this consumer subscribes to, because accept casts the object
     * by kind and a mismatch throws ClassCastException.
     */
    public ApiResponseConsumer(ApiCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                ApiHelper.notifyPhoneBindingSuccess(this.callback, (VCProto.PhoneBindingResponse) obj);
                return;
            case 1:
                ApiHelper.notifyPhoneBindingError(this.callback, (Throwable) obj);
                return;
            case 2:
                ApiHelper.notifyActivitySuccess(this.callback, (VCProto.ActivityResponse) obj);
                return;
            case 3:
                ApiHelper.notifyActivityError(this.callback, (Throwable) obj);
                return;
            case 4:
                VCProto.PaidUserFreeCallResponse response = (VCProto.PaidUserFreeCallResponse) obj;
                ApiCallback callback = this.callback;
                // Only a non-null response with status 1 counts as success; anything else falls
                // through to onFail("failed") and a failed analytics event with no parameters.
                if (response != null && response.status == 1) {
                    response.toString();
                    callback.onSuccess(response);
                    ConcurrentHashMap eventParams = new ConcurrentHashMap();
                    // Free times are logged as a flag, so 0 gives "false" and 3 gives "true";
                    // duration and reminder time are logged as decimal strings.
                    eventParams.put("is_paid_user_freecall", response.freeCallInfo.freeTimes > 0 ? "true" : "false");
                    eventParams.put("paid_user_freecall_time", String.valueOf(response.freeCallInfo.freeDuration));
                    eventParams.put("paid_user_freecall_dialog", String.valueOf(response.freeCallInfo.rechargeReminderTime));
                    AnalyticsEvents.logPaidUserFreeCallRequest(true, "", eventParams);
                    return;
                }
                callback.onFail("failed");
                AnalyticsEvents.logPaidUserFreeCallRequest(false, "failed", null);
                return;
            case 5:
                VCProto.GetPlanMsgResponse getPlanMsgResponse = (VCProto.GetPlanMsgResponse) obj;
                ApiCallback planMsgCallback = this.callback;
                // Uses the same status-1 rule as kind 4, but logs no analytics.
                if (getPlanMsgResponse != null && getPlanMsgResponse.status == 1) {
                    planMsgCallback.onSuccess(getPlanMsgResponse);
                    return;
                } else {
                    planMsgCallback.onFail("failed");
                    return;
                }
            default:
                Throwable error = (Throwable) obj;
                error.toString();
                ApiCallback apiCallback = this.callback;
                // With no callback the error is dropped; otherwise the message passed on is the
                // Throwable's toString.
                if (apiCallback != null) {
                    apiCallback.onFail(error.toString());
                    return;
                }
                return;
        }
    }
}
