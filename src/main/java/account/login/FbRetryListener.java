package account.login;

import android.view.View;

import app.analytics2.AnalyticsEvents;

public final class FbRetryListener implements View.OnClickListener {
    public final FbSkipClickListener parent;
    public final SkipDialog dialog;

    public FbRetryListener(FbSkipClickListener parent, SkipDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the confirmation closes; activity.facebookMigrateDialog stays open. Plain dismiss throws if
        // the activity state was already saved.
        dialog.dismiss();
        parent.activity.channel = "facebook";
        parent.activity.loginWithChannel();
        AnalyticsEvents.logSimpleEvent("event_accreditFb_fail_dialog_retry_click");
    }
}
