/*
 * Shows a non-cancelable coin-shortage dialog built from a data-bound layout and logs that it
 * appeared. The icon closes it through DismissDialogClickListener, and the action button opens the
 * coin store through BuyCoinClickListener, which also closes it; with cancel disabled, those two
 * views are the only way out.
 */
package com.obnotro.livchat.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.analytics2.AnalyticsEvents;
import app.databinding.ButtonCardBinding;

public abstract class BalanceNotEnoughDialog {
    public static void show(Context context, String source) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ButtonCardBinding binding = (ButtonCardBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_balance_not_enough, null, false);
        AlertDialog dialog = (new AlertDialog.Builder(context)).setView(binding.getRoot()).create();
        // A transparent window background lets only the inflated layout draw, without the default
        // dialog background behind it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        DismissDialogClickListener dismissListener = new DismissDialogClickListener(dialog);
        binding.iconImage.setOnClickListener(dismissListener);

        BuyCoinClickListener payListener = new BuyCoinClickListener(source, dialog);
        binding.actionButton.setOnClickListener(payListener);

        dialog.show();
        AnalyticsEvents.logSimpleEvent("event_chatroom_coins_insufficient");
    }
}
