/*
 * Shows an insufficient-coins dialog built from an inflated binding, with a title pluralized by
 * totalCoins. The action button dismisses the dialog and runs purchaseProc; the avatar view only
 * dismisses it.
 */
package com.obnotro.livchat.module.live;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import com.obnotro.livchat.utility.DeviceUtils;
import app.databinding.RechargeDialogBinding;
import com.obnotro.livchat.utility.DensityUtils;

public abstract class RechargeDialogs {

    public static void showRechargeDialog(final FragmentActivity context, int totalCoins, final Runnable purchaseProc) {
        RechargeDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recharge_coins, null, false);
        binding.subtitleText.setText(R.string.insufficient_coins);
        // totalCoins serves both as the plural quantity and as the format argument, so 1 selects
        // the singular text with "1" filled in.
        String titleSubject =
                context.getResources().getQuantityString(R.plurals.video_chat_recharge_dialog_desc, totalCoins, totalCoins);
        binding.titleText.setText(titleSubject);

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.BaseDialog)
                .setView(binding.getRoot())
                .create();
        View.OnClickListener rechargeOrDismiss = new DismissThenRunNullableListener(dialog, purchaseProc);

        binding.actionButton.setOnClickListener(rechargeOrDismiss);
        binding.avatarView.setOnClickListener(new DismissDialogListener(dialog));

        // Touches outside don't cancel the dialog, so only its two clickable views close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The window is sized after show() so the size holds: the screen width minus 60 dp, for
        // example 1080 px minus 180 px at density 3 gives 900 px. The transparent window
        // background leaves only the layout's own drawing visible.
        dialog.getWindow().setLayout(DeviceUtils.getScreenWidth()
                - DensityUtils.dipToPixels(App.instance, 60.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

}
