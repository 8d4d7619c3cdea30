package account.login;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.notify.ErrorNotifier;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import userstatus.DeleteAccountCallback;

/**
 * Handles the cancel-deletion choice before logging in with the given user info.
 */
public final class RestoreAccountAction implements LoginCallback {
    public final ApiCallback callback;
    public final VCProto.ComponentInfo componentInfo;
    public final VCProto.UserInfo userInfo;
    public final VideoChatActivity activity;

    public RestoreAccountAction(ApiCallback callback, VCProto.ComponentInfo component,
            VCProto.UserInfo user, VideoChatActivity activity) {
        this.callback = callback;
        this.componentInfo = component;
        this.userInfo = user;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Component and user info are saved before loginUser, which uses the saved jid and
        // vcToken.
        AccountManager.applyComponentInfo(componentInfo);
        AccountManager.getInstance().saveUserInfo(userInfo);
        // Sent after the save, so the request carries the account's session.
        // The deletion cancel request is sent without waiting for its result. Login continues at
        // once, so that result never gates it.
        app.rx.RxUtils.subscribeOnMain(ApiProvider.requestApplyDeleteAccount(true, ""),
                new DeleteAccountCallback(), new ErrorNotifier(28));
        String jid = userInfo.jid;
        String vcToken = userInfo.vcToken;
        AccountLoginHelper.loginUser(activity, jid, vcToken, callback, false);
    }

    @Override
    public final void onDismiss() {
        // Declining stops the login with a fixed message. callback must not be null, since it is
        // used without a check.
        String msg = "no cancel deletion, stop login";
        callback.onFail(msg);
    }
}
