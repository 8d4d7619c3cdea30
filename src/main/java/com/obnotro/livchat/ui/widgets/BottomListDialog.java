/*
 * Builds a bottom list dialog from a list of strings. The constructor inflates the container
 * layout, binds itself as the view model and adds one TextView row per entry. A click on a row
 * goes through ItemClickListener, which reports the row's index to the listener and then dismisses
 * the dialog. showDialog shows the dialog and then resizes its window to full screen, with no
 * padding, a transparent background and the bottom dialog animation.
 */
package com.obnotro.livchat.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import java.util.List;

import app.databinding.ContainerBinding;
import model.ChatRoomModel;

/**
 * class BottomListDialog
 */

public final class BottomListDialog implements ChatRoomModel {
    public final Context context;
    public final IndexSelectListener listener;
    public final AlertDialog dialog;

    /**
     * Every list element is cast to String, and a non-String entry throws ClassCastException. An
     * empty list gives a dialog with no rows.
     */
    public BottomListDialog(Context context, List list, IndexSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.dialog = new AlertDialog.Builder(context).create();
        this.dialog.setCanceledOnTouchOutside(true);
        ContainerBinding binding = (ContainerBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_anchor_bottom, null, false);
        binding.setViewModel(this);
        dialog.setView(binding.getRoot());
        ViewGroup viewGroup = binding.container;
        // Clears whatever the layout already holds, so the container holds only the rows added
        // below.
        viewGroup.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            String item = (String) list.get(i);
            // The row is inflated against the container without attaching, so it gets the
            // container's layout params; it is added explicitly further down.
            TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.dialog_anchor_bottom_text, viewGroup, false);
            // i is the entry's position in list, so the listener receives the index of the chosen
            // string.
            textView.setOnClickListener(new ItemClickListener(this, i));
            textView.setText(item);
            viewGroup.addView(textView);
        }
    }

    /**
     * Dismiss Dialog
     */

    public final void dismissDialog() {
        AlertDialog dialog = this.dialog;
        // Dismisses only while the dialog is showing, so a call before show, or a second call,
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void showDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The existing attributes are copied so only the size changes before they are set
            // back.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            dialog.getWindow().setWindowAnimations(R.style.bottomDialogAnim);
        }
    }
}
