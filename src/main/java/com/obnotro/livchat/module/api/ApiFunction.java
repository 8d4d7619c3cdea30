/*
 * Adapts many ApiProvider request calls to one RxJava Function, so a chain can map an upstream
 * value into a request chosen by a fixed kind code. The constructor stores the request parameters
 * and the kind. apply later casts the incoming value, passes it with those parameters to the
 * matching ApiProvider method, and returns whatever that call returns.
 */
package com.obnotro.livchat.module.api;

import io.reactivex.functions.Function;

public final class ApiFunction implements Function {
    /**
     * Selects the ApiProvider call in apply. Codes 0 to 16 each map to one call, and any other
     * value, such as -1 or 17, falls to requestRecommendFriendList.
     */
    public final int kind;
    public final RequestParams params;

    public ApiFunction(RequestParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object apply(Object apiInterface) {
        Object retObj;
        // For every kind except 16, the incoming value is cast to String, so a non-String input
        // throws ClassCastException before any request is built.
        switch (this.kind) {
            case 0:
                retObj = ApiProvider.getAttributionResult2(this.params, (String) apiInterface);
                break;
            case 1:
                retObj = ApiProvider.requestFruits2(this.params, (String) apiInterface);
                break;
            case 2:
                retObj = ApiProvider.requestPaymentChannelV22(this.params, (String) apiInterface);
                break;
            case 3:
                retObj = ApiProvider.requestPaymentVerifyResult(this.params, (String) apiInterface);
                break;
            case 4:
                retObj = ApiProvider.requestVerificationCode(this.params, (String) apiInterface);
                break;
            case 5:
                retObj = ApiProvider.getUserInfoV22(this.params, (String) apiInterface);
                break;
            case 6:
                retObj = ApiProvider.requestAttribution2(this.params, (String) apiInterface);
                break;
            case 7:
                retObj = ApiProvider.requestPhoneBinding(this.params, (String) apiInterface);
                break;
            case 8:
                retObj = ApiProvider.updateUserInfoV22(this.params, (String) apiInterface);
                break;
            case 10:
                retObj = ApiProvider.requestPaymentToken(this.params, (String) apiInterface);
                break;
            case 11:
                retObj = ApiProvider.requestSameCityAnchorList(this.params, (String) apiInterface);
                break;
            case 12:
                retObj = ApiProvider.requestVerifyPhoneBinding(this.params, (String) apiInterface);
                break;
            case 13:
                retObj = ApiProvider.requestPaidUserFreeCall2(this.params, (String) apiInterface);
                break;
            case 14:
                retObj = ApiProvider.requestPaymentVerifyStatus(this.params, (String) apiInterface);
                break;
            case 15:
                retObj = ApiProvider.requestPaymentOrder(this.params, (String) apiInterface);
                break;
            case 16:
                // Only kind 16 passes the upstream value through uncast, leaving
                // requestPaymentConfirm to interpret it.
                retObj = ApiProvider.requestPaymentConfirm(this.params, apiInterface);
                break;
            // Case order has no effect in a switch, so kind 9 is matched exactly as if it sat
            // between 8 and 10.
            case 9:
                retObj = ApiProvider.requestGiftDependency2(this.params, (String) apiInterface);
                break;
            default:
                retObj = ApiProvider.requestRecommendFriendList(this.params, (String) apiInterface);
                break;
        }
        return retObj;
    }
}
