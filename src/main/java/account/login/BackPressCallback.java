package account.login;

import android.view.View;

/**
 * The "retry" of the skip-migration confirmation: closes the confirmation and tries the migration
 * again, as the retry dialog behind it would.
 */
public final class BackPressCallback implements View.OnClickListener {
    public final SkipClickListener parent;
    public final SkipDialog dialog;

    public BackPressCallback(SkipClickListener parent, SkipDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        new RetryMigrateListener(parent.activity, parent.dialog).onClick(view);
    }
}
