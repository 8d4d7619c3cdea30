/*
 * Adapts an account-service response for a wrapped callback. Failures pass straight through, and a
 * success is unwrapped to the first account entry's anchor account, or turned into a failure when
 * there isn't one.
 */
package com.obnotro.livchat.module.live;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class AnchorAccountCallback implements ApiCallback {
    public final ApiCallback callback;

    public AnchorAccountCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(String msg) {
        callback.onFail(msg);
    }

    @Override
    public final void onSuccess(Object value) {
        VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) value;
        ApiCallback callback = this.callback;
        // A null response, a null or empty accountInfo array, or a null anchorAccount in entry 0
        // each end in onFail("account is null"). Entries after index 0 are never read.
        boolean hasAccountInfo = (response != null
                && response.accountInfo != null
                && response.accountInfo.length > 0);
        VCProto.AnchorAccount anchorAccount =
                hasAccountInfo ? response.accountInfo[0].anchorAccount : null;

        if (anchorAccount != null) {
            callback.onSuccess(anchorAccount);
        } else {
            callback.onFail("account is null");
        }
    }
}
