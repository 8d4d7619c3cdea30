/*
 * Wraps another ApiCallback so that the activity's loading indicator is hidden before the result
 * is forwarded, on both failure and success. Success always forwards null.
 */
package account.login;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiCallback;

public final class HideProgressCallback implements ApiCallback<Void> {
    public final VideoChatActivity activity;
    public final ApiCallback callback;

    public HideProgressCallback(VideoChatActivity from, ApiCallback callback) {
        activity = from;
        this.callback = callback;
    }

    @Override
    public final void onFail(String error) {
        activity.hideLoading();
        // callback is called without a null check, so it must be set.
        callback.onFail(error);
    }

    @Override
    public final void onSuccess(Void object) {
        activity.hideLoading();
        callback.onSuccess(null);
    }
}
