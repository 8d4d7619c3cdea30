/*
 * Shows a one-time tip dialog to the signed-in user whose role is 3, using a preferences flag so
 * it appears at most once. The dialog is built from a data-bound layout with two frames: the left
 * one dismisses it, and the right one starts a visitor sign-in with the same dialog.
 */
package com.obnotro.livchat.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.databinding.FramedTextBinding;

public abstract class CreateAccountTipHelper {

    public static void showFirstRushTip(Context context) {
        if (AccountManager.getInstance().getUserInfoCopy() != null &&
        AccountManager.getInstance().getUserInfoCopy().role == 3) {
            if (!ConfigurationPreferences.getInstance().readBoolean("is_show_first_rush_dialog")) {
                // The flag is written before the dialog is shown, so the tip counts as seen even
                // when show fails below.
                ConfigurationPreferences.getInstance().setBoolean("is_show_first_rush_dialog", true);
                FramedTextBinding textBinding = (FramedTextBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_tip_create_account, null, false);
                AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(textBinding.getRoot()).create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so a back press does not close it; the two frames are the way
                // out.
                dialog.setCancelable(false);
                textBinding.leftFrame.setOnClickListener(new AlertDismissClickListener(dialog));
                textBinding.rightFrame.setOnClickListener(new VisitorSignInClickListener(context, dialog));
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {
                    // The host window is no longer valid; the tip is skipped.
                }
            }
        }
    }
}
