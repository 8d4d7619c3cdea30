/*
 * Handles a skip click on the Facebook migrate prompt by showing a SkipDialog titled with the
 * Facebook skip description. The quit button gets an FbSkipCancelListener and the retry button
 * gets an FbRetryListener. Each is given this listener and the new dialog so it can reach the
 * activity.
 */
package account.login;

import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.login.LoginActivity;

import app.analytics2.AnalyticsEvents;

public final class FbSkipClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FbSkipClickListener(LoginActivity from) {
        activity = from;
    }

    @Override
    public void onClick(View view) {
        SkipDialog dialog = SkipDialog.newInstanceWithTitle(R.string.facebook_skip_desc);
        FbSkipCancelListener cancelListener = new FbSkipCancelListener(this, dialog);
        FbRetryListener retryListener = new FbRetryListener(this, dialog);
        // The listeners are set before show because SkipDialog attaches them to its buttons when
        // it creates its view.
        dialog.leftListener = cancelListener;
        dialog.rightListener = retryListener;
        dialog.show(activity.getSupportFragmentManager(), "SkipDialog");
        AnalyticsEvents.logSimpleEvent("event_accreditFb_fail_dialog_show");
    }
}
