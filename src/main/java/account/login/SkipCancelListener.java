package account.login;

import android.view.View;

public final class SkipCancelListener implements View.OnClickListener {
    public final SkipClickListener parent;
    public final SkipDialog dialog;

    public SkipCancelListener(SkipClickListener parent, SkipDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the confirmation and the RetryDialog behind it, then clears isMigrate.
        // AllowingStateLoss tolerates already saved state.
        dialog.dismissAllowingStateLoss();
        parent.dialog.dismissAllowingStateLoss();
        parent.activity.isMigrate = false;
    }
}
