/*
 * Retry button handler for RetryDialog. It builds an AccountInfo from the activity's channel type,
 * account name and extra, with the migrate code as the session token. It then closes the dialog,
 * shows loading, and sends a real-migrate request bound to the activity's lifecycle. The result
 * goes to a MigrateLoginCallback that wraps the activity's switchCallback. A click event is logged
 * with the channel.
 */
package account.login;

import app.analytics2.AnalyticsEvents;
import android.view.View;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.login.LoginActivity;

public final class RetryMigrateListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final RetryDialog dialog;

    public RetryMigrateListener(LoginActivity from, RetryDialog dialog) {
        activity = from;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String userId = activity.accountName;
        String userName = activity.accountExtra;
        int status = activity.channelType;
        AccountInfo accountInfo = new AccountInfo(status, userId, userName, "", "");
        accountInfo.sessionToken = activity.migrateCode;
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state.
        dialog.dismissAllowingStateLoss();
        activity.showLoading();
        SwitchApiCallback switchCallback = activity.switchCallback;
        ApiProvider.requestRealMigrate(activity.bindToLifecycle(), accountInfo,
                new MigrateLoginCallback(activity, switchCallback));
        AnalyticsEvents.sendEvent("event_signin_fail_dialog_retry_click", AnalyticsEvents.params("channel", activity.channel));
    }
}
