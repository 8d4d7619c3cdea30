/*
 * Shows a platform alert whose confirm button depends on the outcome, beside a cancel button that
 * only closes it.
 */
package net.garrimex.core.util.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import net.garrimex.utils.ResResolver;

/** Tells the user a permission was refused, and offers to ask again or, when refused for good, the app's settings. */
public final class RequestAlertHelper {
    private RequestAlertHelper() {
    }

    public static void showPermissionDeniedAlert(final Context context, final Permission.Result result, final IPermissionCallback callback) {
        // Only GO_SETTING leads to the settings; any other outcome, RATIONAL included, offers to
        // ask again.
        final boolean toSettings = result == Permission.Result.GO_SETTING;
        new android.app.AlertDialog.Builder(context)
                .setMessage(ResResolver.getString("garrimex_permission_denied"))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(ResResolver.getString(toSettings ? "garrimex_go_settings" : "garrimex_try_again"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (toSettings) {
                                    // Opens this app's details page in the system settings,
                                    // addressed by a package URI built from the context's package
                                    // name.
                                    context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", context.getPackageName(), null)));
                                } else if (callback != null) {
                                    callback.requestAgain();
                                }
                            }
                        })
                .show();
    }
}
