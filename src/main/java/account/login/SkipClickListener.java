/*
 * Skip button handler for RetryDialog. It shows a SkipDialog with the skip description. The quit
 * button gets a SkipCancelListener and the retry button gets a BackPressCallback, and both are
 * given this listener and the new dialog. A show event is then logged with the channel.
 */
package account.login;

import app.analytics2.AnalyticsEvents;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.login.LoginActivity;

public final class SkipClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final RetryDialog dialog;

    public SkipClickListener(LoginActivity from, RetryDialog dialog) {
        activity = from;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This local dialog shadows the RetryDialog field, which the listeners reach through this.
        // The listeners are set before show so the dialog can attach them.
        SkipDialog dialog = SkipDialog.newInstanceWithTitle(R.string.skip_desc);
        SkipCancelListener cancelListener = new SkipCancelListener(this, dialog);
        BackPressCallback exitListener = new BackPressCallback(this, dialog);
        dialog.leftListener = cancelListener;
        dialog.rightListener = exitListener;
        dialog.show(activity.getSupportFragmentManager(), "SkipDialog");
        AnalyticsEvents.sendEvent("event_signin_fail_skip_dialog_show", AnalyticsEvents.params("channel", activity.channel));
    }
}
