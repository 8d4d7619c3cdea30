/*
 * A non-cancelable dialog that asks whether to cancel a pending account deletion.
 * createContentView inflates the layout, sends both buttons' clicks to onClick, and sets a
 * slide-in window animation. onClick dismisses the dialog first, then reports the choice to
 * listener: onDismiss for the back button, onConfirm for the sure button. show and dismiss swallow
 * any exception from the base class, so a failed show or dismiss never reaches the caller.
 */
package account.login;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.BaseDialog;

import app.billing.AdapterHolder;
import app.databinding.ClickableRowBinding;

public final class CancelDeletionDialog extends BaseDialog implements View.OnClickListener {
    public ClickableRowBinding binding;
    /**
     * Set by the caller before a click. If it is null, a click only dismisses the dialog.
     */
    public AdapterHolder listener;

    /**
     * Dismiss this dialog
     */
    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Both this and isCanceledOnTouchOutside return false, so back presses and outside touches
     * cannot close the dialog and the user must pick a button.
     */
    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public final View createContentView(FrameLayout container) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_cancel_deletion, container, false);
        binding.setClickListener(this);
        Dialog dialog = this.dialog;
        // The animation is applied only if the base dialog already exists when the content view is
        // created.
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
        return binding.getRoot();
    }

    /**
     * Shows this dialog
     */
    @Override
    public final void show() {
        try {
            super.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        } else if (view.getId() == R.id.tv_sure) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public CancelDeletionDialog(Context context) {
        super(context);
    }
}
