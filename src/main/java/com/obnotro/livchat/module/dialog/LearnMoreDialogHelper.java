/*
 * Builds and shows a non-cancelable learn-more dialog from a data-bound layout on a transparent
 * window. It then passes the dialog and the code 16 to a DispatchingClickListener on the layout's
 * button.
 */
package com.obnotro.livchat.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import java.util.Objects;

import app.chat.ui.DispatchingClickListener;
import app.databinding.ItemContentBaseBinding;

public abstract class LearnMoreDialogHelper {

    public static void showLearnMore(Context context) {
        ItemContentBaseBinding binding = (ItemContentBaseBinding) DataBindingUtil
        .inflate(LayoutInflater.from(context),
        R.layout.dialog_learn_more, null, false);
        Dialog dialog = new AlertDialog.Builder(context)
        .setView(binding.getRoot()).create();
        Window window = dialog.getWindow();
        // Throws NullPointerException here if the dialog has no window, before any styling or
        // showing.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
        // The listener is attached after show. With cancelling off, a back press does not close
        // the dialog.
        binding.buttonLayout.buttonLayout.setOnClickListener(new DispatchingClickListener(dialog,16));
    }
}
