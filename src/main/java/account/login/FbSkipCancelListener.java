package account.login;

import android.view.View;

public final class FbSkipCancelListener implements View.OnClickListener {
    public final FbSkipClickListener parent;
    public final SkipDialog dialog;

    public FbSkipCancelListener(FbSkipClickListener parent, SkipDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes both the confirmation and the activity's facebookMigrateDialog, then clears
        // isMigrate. AllowingStateLoss lets this run after state is saved.
        dialog.dismissAllowingStateLoss();
        parent.activity.facebookMigrateDialog.dismissAllowingStateLoss();
        parent.activity.isMigrate = false;
    }
}
