/*
 * Wraps an AlertDialog in a full-screen frame. The constructor builds a title-less, transparent
 * dialog, inflates a shared overlay-and-frame layout and puts the subclass's createContentView
 * result into the frame. show() then stretches the window to fill the screen. Cancel behaviour and
 * window animation come from overridable methods, and the FreeEvaluateDialog type check changes
 * the cancel behaviour.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.FreeEvaluateDialog;

import app.databinding.FrameBindingBase;

public abstract class BaseDialog {

    public final AlertDialog dialog;
    public final Context context;
    public final FrameBindingBase binding;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context)
                .create();
        // requestFeature only works before content is added, so it must run before setView below.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both flags are read from overridable methods during construction; a FreeEvaluateDialog
        // gets false for each, so neither back presses nor outside taps cancel it.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        dialog.setCancelable(isCancelable());

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_base, null, false);
        binding.overlayView.setOnClickListener(new ClickDelegate(this));
        // Giving the frame a click listener makes it clickable, so taps on the content are
        // consumed by the frame instead of passing to views beneath it.
        binding.frameView.setOnClickListener(new NoOpClickListener());
        // Called from the base constructor, before subclass field initializers run, so
        // implementations must not depend on their own fields.
        binding.frameView.addView(createContentView(binding.frameView));

        if (this instanceof FreeEvaluateDialog) {
            binding.frameView.setBackground(null);
        }

        dialog.setView(binding.getRoot());
    }

    public boolean isCanceledOnTouchOutside() {

        if (this instanceof FreeEvaluateDialog) {
            return false;
        }

        return true;
    }

    public abstract View createContentView(FrameLayout parent);

    public void dismiss() {
        // Only a showing dialog is dismissed, and IllegalStateException or
        // IllegalArgumentException thrown while dismissing is swallowed.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalStateException | IllegalArgumentException ignored) {
            }
        }
    }

    public int getWindowAnimation() {
        return R.style.DialogWindowAnimation;
    }

    public boolean isCancelable() {

        if (this instanceof FreeEvaluateDialog) {
            return false;
        }

        return true;
    }

    public void show() {

        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
                // Applied after dialog.show(), and copied from the current attributes first, so
                // only width and height change to MATCH_PARENT while the other attributes are
                // kept.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                // A ColorDrawable made without arguments has color 0, fully transparent, so the
                // window background is reset after showing.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                dialog.getWindow().setWindowAnimations(getWindowAnimation());
            }
        }
    }
}
