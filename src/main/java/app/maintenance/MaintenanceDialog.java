/*
 * Shows a full-width dialog fragment that cannot be cancelled, filled from the "title" and "desc"
 * arguments, for blocking maintenance. Building the views logs an analytics event with the current
 * account id and sets the checker's maintenanceDialogShown flag. On each resume it asks the server
 * for the status again, and it closes itself and its host activity once a reply no longer reports
 * status 2. Its only button sends the user to the home screen and leaves the dialog open.
 */
package app.maintenance;

import app.account.AccountManager;

import app.analytics2.AnalyticsEvents;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.home.BackKeyListener;
import com.obnotro.livchat.utility.DeviceUtils;

import app.databinding.ClickableBinding;

import handlers.ErrorHandler;

import app.fragment.BaseDataBindingFragment;


import com.trello.rxlifecycle2.android.FragmentEvent;
import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.Observable;


public class MaintenanceDialog extends BaseDataBindingFragment<ClickableBinding> implements View.OnClickListener {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_maintanance_dialog;
    }

    @Override
    public final void initViews() {
        binding.setClickHandler(this);

        // Arguments are required: if the fragment has no bundle, the next line throws a
        // NullPointerException.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String desc = bundle.getString("desc");

        // In this binding "subname" holds the title view and "title" the description view.
        binding.subname.setText(title);
        binding.title.setText(desc);

        androidx.collection.ArrayMap params = AnalyticsEvents.newParams();
        params.put("user_jid", AccountManager.getCurrentJid());
        AnalyticsEvents.sendEvent("event_system_maintenance_dialog_show", params);

        MaintenanceChecker checker = MaintenanceChecker.getInstance();
        // Both dialogs take the checker's monitor before they set their flag.
        synchronized (checker) {
            checker.maintenanceDialogShown.set(true);
        }
    }

    @Override
    public final void dismiss() {
        // dismiss can throw IllegalStateException after the fragment's state has been saved, and
        // it is swallowed so that closing on a late reply does not crash.
        try {
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // The button starts the home activity in a new task, which moves the app to the background
        // while the dialog stays up.
        if (v.getId() == R.id.fl_btn) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own drawing show in place of the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // Cancel and taps outside the dialog are both turned off.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(4));
        // The window is sized after show, and any failure while sizing is ignored and leaves the
        // default size.
        dialog.show();
        try {
            Window window = dialog.getWindow();
            // The 24 dp side padding keeps a margin from the screen edges while the width fills
            // the parent.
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

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // bindUntilEvent drops the reply once the fragment is destroyed, so a late reply never
        // calls dismiss on a destroyed fragment.
        Observable request = ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // A reply that no longer reports blocking maintenance (status 2) closes the dialog and
        // its screen.
        request.compose(com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
                .subscribe(
                        response -> {
                            VCProto.MaintananceStatusResponse result = (VCProto.MaintananceStatusResponse) response;
                            // Only a successful reply (status 1) can close the dialog. For
                            // example, maintananceStatus 0 or 1 closes it, while 2, a null reply
                            // or an error leaves it open.
                            if (result != null && result.status == 1 && result.maintananceStatus != 2) {
                                dismiss();
                                // getActivity is null once the fragment is detached, so finish
                                // runs only while it is attached.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        },
                        new ErrorHandler(25),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }
}
