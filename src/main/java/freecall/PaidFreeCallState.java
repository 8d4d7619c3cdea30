/*
 * Tracks one paid user's free-call response with two plain flags, and decides from account config
 * and that response whether a free call can be offered.
 */
package freecall;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;

public final class PaidFreeCallState {

    public VCProto.PaidUserFreeCallResponse freeCallResponse;

    public boolean initialized = false;
    public boolean freeCallUsed = false;

    public static boolean isPaidUserFreeCallEnabled() {
        AccountManager am = AccountManager.getInstance();
        return am.mainInfo != null && am.mainInfo.commonConfig != null && am.mainInfo.commonConfig.enablePaidUserFreeCall;
    }
    /**
     * True only when the feature flag is on and freeTimes is positive; a null response or null
     * info counts as no free call.
     */
    public final boolean hasFreeCallTimes() {
        return isPaidUserFreeCallEnabled()
                && freeCallResponse != null
                && freeCallResponse.freeCallInfo != null
                && freeCallResponse.freeCallInfo.freeTimes > 0;
    }
}
