/*
 * Shows the advance-notice maintenance dialog, which is full width, cannot be cancelled, and takes
 * its title and description from its arguments. Building the views logs an analytics event with
 * the current account id and sets the checker's prepareDialogShown flag. Unlike the blocking
 * dialog, it never asks the server again, and its button finishes the host activity.
 */
package app.maintenance;

import app.account.AccountManager;

import app.analytics2.AnalyticsEvents;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.home.BackKeyListener;
import com.obnotro.livchat.utility.DeviceUtils;

import app.databinding.ActionBarBinding;

import app.fragment.BaseDataBindingFragment;

public class MaintenancePrepareDialog extends BaseDataBindingFragment<ActionBarBinding> implements View.OnClickListener {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_maintanance_prepare_dialog;
    }

    @Override
    public final void initViews() {
        binding.setClickHandler(this);

        // The title goes to actionText and the description to titleText, and a missing bundle
        // throws here.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String desc = bundle.getString("desc");
        binding.actionText.setText(title);
        binding.titleText.setText(desc);

        androidx.collection.ArrayMap params = AnalyticsEvents.newParams();
        params.put("user_jid", AccountManager.getCurrentJid());
        AnalyticsEvents.sendEvent("event_coming_soon_system_maintenance_dialog_show", params);

        MaintenanceChecker checker = MaintenanceChecker.getInstance();
        synchronized (checker) {
            checker.prepareDialogShown.set(true);
        }
    }

    @Override
    public final void dismiss() {
        // As in the blocking dialog, an IllegalStateException from a dismiss after the state is
        // saved is ignored.
        try {
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_btn) {
            Activity activity = getActivity();
            // finish is skipped when there is no activity, or when it is already destroyed or
            // finishing, so repeated taps add nothing.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Cancel and taps outside the dialog are both turned off.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(5));
        dialog.show();

        // Sizing is best effort after show, and a failure keeps the default window size.
        try {
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(
                    DeviceUtils.dipToPixels(App.instance, 24),
                    0,
                    DeviceUtils.dipToPixels(App.instance, 24),
                    0);
            // Stretch the dialog to full width
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        } catch (Exception ignored) {
        }

        return dialog;
    }

    /**
     * Nothing is re-checked on resume, so the notice stays until the user taps the button.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
