/*
 * Shows the account-deletion confirmation card and acts as its click listener. Tapping no closes
 * it. Tapping yes closes it and, when resultCallback is set, shows a no-network toast or starts
 * the loading state and the apply-delete request. The response goes to one
 * DeleteAccountResultHandler and the error to another. dismiss, show and the window sizing ignore
 * exceptions from the framework calls.
 */
package app.account.delete;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.utility.DeviceUtils;

import app.databinding.ClickableCardBinding;
import app.fragment.BaseDataBindingFragment;

public class DeleteAccountDialog extends BaseDataBindingFragment<ClickableCardBinding> implements View.OnClickListener {
    /**
     * Set by the opener before show. If it stays null, a yes tap only closes the dialog.
     */
    public DeleteAccountFragment resultCallback;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_delete_confirm;
    }

    @Override
    public final void initViews() {
        ((ClickableCardBinding) this.binding).setClickListener(this);
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_no) {
            dismiss();
            return;
        }
        if (view.getId() != R.id.tv_yes) {
            return;
        }
        dismiss();
        DeleteAccountFragment fragment = this.resultCallback;
        if (fragment != null) {
            if (!DeviceUtils.isNetworkAvailable(fragment.getActivity())) {
                Context context = App.instance;
                Toast.makeText(context, context.getString(R.string.error_no_network_des), Toast.LENGTH_SHORT).show();
            } else {
                fragment.showLoading(true);
                // The handler in mode 0 expects the response and the handler in mode 1 expects a
                // Throwable, matching the order of the arguments.
                app.rx.RxUtils.subscribeOnMain(ApiProvider.requestApplyDeleteAccount(false, ""), new DeleteAccountResultHandler(fragment, 0), new DeleteAccountResultHandler(fragment, 1));
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        if (onCreateDialog.getWindow() != null) {
            // A transparent background lets the card layout's own shape show.
            onCreateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // The back key cancels the dialog, but touches outside it do not.
        onCreateDialog.setCancelable(true);
        onCreateDialog.setCanceledOnTouchOutside(false);
        onCreateDialog.show();
        try {
            Window window = onCreateDialog.getWindow();
            View decorView = window.getDecorView();
            // The window is MATCH_PARENT wide and WRAP_CONTENT high, with 30 dp of decor padding
            // on each side to keep the card off the screen edges.
            decorView.setPadding(DeviceUtils.dipToPixels(App.instance, 30), 0, DeviceUtils.dipToPixels(App.instance, 30), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        } catch (Exception e) {
        }
        return onCreateDialog;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
        }
    }
}
