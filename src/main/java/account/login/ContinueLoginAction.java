/*
 * Holds a pending login's callback, activity, response and user info until the user answers the
 * cancel-deletion prompt. Confirming hands all four to AccountLoginHelper.showLoginReminder with
 * true as the last argument. Declining fails the callback with a fixed message, so the login stops
 * there.
 */
package account.login;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * Continues the login once the user has chosen to cancel the pending deletion.
 */
public final class ContinueLoginAction implements LoginCallback {
    public final ApiCallback callback;
    public final VideoChatActivity activity;
    public final VCProto.LoginResponse loginResponse;
    public final VCProto.UserInfo userInfo;

    public ContinueLoginAction(ApiCallback callback, VideoChatActivity activity,
            VCProto.LoginResponse loginResponse, VCProto.UserInfo userInfo) {
        this.callback = callback;
        this.activity = activity;
        this.loginResponse = loginResponse;
        this.userInfo = userInfo;
    }

    @Override
    public final void onConfirm() {
        AccountLoginHelper.showLoginReminder(activity, callback, loginResponse, userInfo,
                true);
    }

    @Override
    public final void onDismiss() {
        // callback is called without a null check here, so it must be set.
        String msg = "no cancel deletion, stop login";
        callback.onFail(msg);
    }
}
