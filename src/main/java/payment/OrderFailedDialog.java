/*
 * Shows a non-cancelable dialog built from the create-order-failed layout, sliding in with the
 * bottom dialog animation. onCreateView applies the window setup before inflating, then wires the
 * subtitle text to a click listener built with this fragment and variant 2. onStart later sizes
 * the window to the screen width minus a 30dp margin on each side.
 */
package payment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.intent.CloseClickListener;
import com.obnotro.livchat.module.home.BackKeyListener;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.jalrito.CardLikeClickListener;

import app.databinding.ThreeTextBinding;

public class OrderFailedDialog extends LiveDialogFragment {
    public ThreeTextBinding binding;
    public CloseClickListener paymentFragment;

    @Override
    public final void applyDialogWindow() {
        // Returns early when called before the dialog or its window exists, so no window setting
        // is applied in that case.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyListener(6));
        // A fully transparent background lets the inflated layout's own shape show around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialogAnim);
        getDialog().getWindow().clearFlags(8192);
    }

    @Override
    public boolean isCancelable() {
        // Reports the fragment as not cancelable to anything that asks this getter, matching the
        // touch-outside setting above.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Runs before inflation because window features have to be requested before the dialog's
        // content is set.
        applyDialogWindow();
        ThreeTextBinding threeTextBinding = (ThreeTextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.layout_create_order_failed, viewGroup, false);
        this.binding = threeTextBinding;
        threeTextBinding.subtitleText.setOnClickListener(new CardLikeClickListener(this, 2));
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Example: a 1080px screen at 3x density makes 30dp equal 90px, so the width is 1080 -
            // 180 = 900px. The -2 height is WRAP_CONTENT.
            dialog.getWindow().setLayout(UIHelper.getScreenWidth(App.instance) - (DimenUtils.dipToPixels(30.0f) * 2), -2);
        }
    }
}
