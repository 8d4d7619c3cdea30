/*
 * API callback that does nothing with either result. On success the response is turned into a
 * string that is discarded; on failure nothing happens.
 */
package com.obnotro.livchat.ui.widgets;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

/**
 * class ChangeAnchorRelationShipCallback
 */

public final class ChangeAnchorRelationShipCallback implements ApiCallback {

    @Override
    public final void onSuccess(Object response) {
        // The cast throws ClassCastException if the response is another type, and the resulting
        // string is unused.
        Objects.toString((VCProto.ChangeAnchorRelationShipResponse) response);
    }

    @Override
    public final void onFail(String str) {
    }
}
