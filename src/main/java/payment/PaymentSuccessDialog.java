/*
 * Shows a payment-success dialog whose confirm button gets a click listener built with this
 * fragment and variant 3. Any dismissal finishes the host activity while that activity is valid.
 * show and dismiss tolerate calls made after the fragment manager has saved its state. Dismissal
 * swallows IllegalStateException. A failed show falls back to adding the fragment through a
 * transaction committed with state loss allowed, unless the fragment is already added.
 */
package payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

import app.jalrito.CardLikeClickListener;

import app.databinding.ButtonTextBinding;

import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;

public class PaymentSuccessDialog extends LiveDialogFragment {
    public ButtonTextBinding binding;

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Any IllegalStateException from the superclass is ignored, so a late dismiss does not
            // crash.
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, because the dialog supplies the window the root goes into.
        ButtonTextBinding buttonTextBinding = (ButtonTextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_payment_success, null, false);
        this.binding = buttonTextBinding;
        buttonTextBinding.confirmButton.setOnClickListener(new CardLikeClickListener(this, 3));
        return this.binding.getRoot();
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The dialog is the activity's last step, so closing it ends the activity.
        if (UIHelper.isValidActivity(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
            // State already saved: add the dialog through a transaction that tolerates state loss.
            if (!isAdded()) {
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // Container id 0 adds the fragment the same way show would, without placing it in
                // a view container.
                transaction.add(0, this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
