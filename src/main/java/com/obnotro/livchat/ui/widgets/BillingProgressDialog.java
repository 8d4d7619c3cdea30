/*
 * Wraps an AlertDialog that shows the billing progress layout. The constructor builds the dialog
 * and sets its content. setFullScreen then stretches the window to fill the screen, with no decor
 * padding and a transparent ColorDrawable background.
 */
package com.obnotro.livchat.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.databinding.ItemHeaderBaseBinding;

/**
 * class BillingProgressDialog
 */
public final class BillingProgressDialog {
    public final AlertDialog dialog;

    public BillingProgressDialog(Context context) {
        this.dialog = new AlertDialog.Builder(context).create();
        ItemHeaderBaseBinding binding = (ItemHeaderBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_billing_progress, null, false);
        // Giving the divider a click listener makes it clickable, so taps on it are consumed
        // there.
        binding.divider.setOnClickListener(new NoOpClickListener());
        this.dialog.setView(binding.getRoot());
    }

    public final void setFullScreen() {
        Dialog dialog = this.dialog;
        // The method does nothing if the dialog has no window.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The current attributes are copied first, so only the size changes.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // -1 is MATCH_PARENT, applied to both width and height.
            layoutParams.width = -1;
            layoutParams.height = -1;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }
}
