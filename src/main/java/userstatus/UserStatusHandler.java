package userstatus;

import android.content.Context;

import account.login.CancelDeletionDialog;
import account.login.LoginCallback;
import app.billing.AdapterHolder;
import app.config.ConfigurationPreferences;

/**
 * The account status a sign-in reply carries, and the question it raises: an account whose
 * deletion was applied for (status 1) is only signed in after the user cancels the deletion.
 */
public final class UserStatusHandler {
    public static final int DELETION_APPLIED = 1;

    private UserStatusHandler() {
    }

    public static void handle(int userStatus) {
        ConfigurationPreferences.getInstance().setBoolean("apply_delete_account", userStatus == DELETION_APPLIED);
    }

    public static void update(int userStatus) {
        handle(userStatus);
    }

    /** Asks whether to cancel the deletion; the answer goes to action, and a yes clears the flag. */
    public static void handle(Context context, LoginCallback action) {
        CancelDeletionDialog dialog = new CancelDeletionDialog(context);
        dialog.listener = new AdapterHolder(action);
        dialog.show();
    }

    public static void show(Context context, LoginCallback action) {
        handle(context, action);
    }
}
