package com.obnotro.livchat.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.databinding.ButtonCardBinding;

/**
 * Dialogs that tell the user why a message was held back, with a way to recharge.
 */
public final class MessageDialogFactory {

    /**
     * Shows message in the recharge card (close icon, pay button opening the coin store for root)
     * and returns the shown dialog, so the caller can watch it close.
     */
    public static Dialog createDialog(Context context, String message, String root) {
        ButtonCardBinding binding = (ButtonCardBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_balance_not_enough, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        // titleText is the card's content line (tv_content; CoinsDialogBinding).
        binding.titleText.setText(message);
        binding.iconImage.setOnClickListener(new DismissDialogClickListener(dialog));
        binding.actionButton.setOnClickListener(new BuyCoinClickListener(root, dialog));
        dialog.show();
        return dialog;
    }
}
