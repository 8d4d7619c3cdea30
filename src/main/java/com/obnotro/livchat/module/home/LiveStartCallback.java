/*
 * Receives the result of an account lookup for a user and starts the fake call screen for that
 * user either way; only the price argument depends on whether the lookup succeeded.
 */
package com.obnotro.livchat.module.home;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class LiveStartCallback implements ApiCallback {

    public final String userId;
    public final String text;
    public final int videoType;

    /**
     * RemoteConfigHandler passes the question's identify name as text and the question's step, or
     * -1, as videoType.
     */
    public LiveStartCallback(String userId, String text, int videoType) {
        this.userId = userId;
        this.text = text;
        this.videoType = videoType;
    }

    @Override
    public final void onFail(String error) {
        // Without an account, the price argument falls back to 30.
        LiveActivity.startFakeCallActivity(App.instance, userId,
                "story", "message", text, videoType, null, 1, 30, null);
    }

    @Override
    public final void onSuccess(Object json) {
        // The success value must be a VCProto.AnchorAccount; any other type makes this cast throw
        // ClassCastException.
        VCProto.AnchorAccount anchorAccount = (VCProto.AnchorAccount) json;
        LiveActivity.startFakeCallActivity(App.instance, userId,
                "story", "message", text, videoType, null, 1, anchorAccount.videoChatPrice, null);
    }
}
