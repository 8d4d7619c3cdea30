package account.login;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * The "yes" of the login reminder: goes on with the account the server answered for, as a
 * normal sign-in does.
 */
public final class ConfirmAction implements Runnable {
    public final VideoChatActivity activity;
    public final ApiCallback callback;
    public final VCProto.LoginResponse response;
    public final VCProto.UserInfo userInfo;
    public final boolean silent;

    public ConfirmAction(VideoChatActivity activity, ApiCallback callback, VCProto.LoginResponse response,
            VCProto.UserInfo userInfo, boolean silent) {
        this.activity = activity;
        this.callback = callback;
        this.response = response;
        this.userInfo = userInfo;
        this.silent = silent;
    }

    @Override
    public void run() {
        AccountLoginHelper.restoreOrLogin(activity, response.componentInfo, userInfo, callback, silent);
    }
}
