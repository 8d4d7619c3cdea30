/*
 * Reacts to the exit flow of FillUserInfoActivity, first sending an analytics event whose params
 * come from the view model's bundle. Kind 0 confirms leaving: it marks the result cancelled and
 * finishes the activity. Any other kind logs an exit click and calls the activity's onClose. An
 * instance stored as ExitConfirmDialog.exitListener is reached through the dialog's second text.
 */
package billing.fillinfo;

import android.os.Bundle;
import android.view.View;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.module.billing.ui.userinfo.FillUserInfoActivity;

import androidx.collection.ArrayMap;

public final class ExitDialogListener implements View.OnClickListener {
    public final int kind;
    public final FillUserInfoActivity activity;

    public ExitDialogListener(FillUserInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    FillUserInfoActivity self = activity;
                    Bundle bundle = self.viewModel.bundle;
                    ArrayMap newParams = AnalyticsEvents.newParams();
                    newParams.putAll((java.util.Map) AnalyticsEvents.bundleParams(bundle));
                    AnalyticsEvents.sendEvent("event_payment_user_info_exit_dialog_click_yes", newParams);
                    // The flag is set before finish() so it is already in place when the activity
                    // closes.
                    self.resultCancelled = true;
                    self.finish();
                    return;
                }
            default:
                {
                    FillUserInfoActivity self = activity;
                    Bundle bundle = self.viewModel.bundle;
                    ArrayMap newParams = AnalyticsEvents.newParams();
                    newParams.putAll((java.util.Map) AnalyticsEvents.bundleParams(bundle));
                    AnalyticsEvents.sendEvent("event_payment_user_info_exit_click", newParams);
                    self.onClose();
                    return;
                }
        }
    }
}
