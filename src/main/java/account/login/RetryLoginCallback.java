/*
 * Runs after an earlier request and, whatever its outcome, continues with
 * AccountLoginHelper.loginXmpp using the saved jid, token, callback and keepDialog. Failure and
 * success take the same path, so the error text is dropped and never reaches the callback.
 */
package account.login;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;

public final class RetryLoginCallback implements ApiCallback<Void> {
    public final VideoChatActivity activity;
    public final String jid;
    public final String vcToken;
    public final ApiCallback callback;
    public final boolean keepDialog;

    public RetryLoginCallback(VideoChatActivity from, String jid, String vcToken,
            ApiCallback callback, boolean keepDialog) {
        activity = from;
        this.jid = jid;
        this.vcToken = vcToken;
        this.callback = callback;
        this.keepDialog = keepDialog;
    }

    @Override
    public final void onFail(String error) {
        ApiCallback callback = this.callback;
        AccountLoginHelper.loginXmpp(activity, jid, vcToken, callback, keepDialog);
    }

    @Override
    public final void onSuccess(Void object) {
        ApiCallback callback = this.callback;
        AccountLoginHelper.loginXmpp(activity, jid, vcToken, callback, keepDialog);
    }
}
