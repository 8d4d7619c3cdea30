/*
 * Wraps an AlertDialog that shows a full-screen loading layout. The constructor inflates the
 * layout and sets it as the dialog's view. show opens the dialog and stretches its window,
 * showProgress writes a percentage into the title line, and hide closes the dialog and hides that
 * title again. The dialog is created once and reused for every show.
 */
package com.obnotro.livchat.ui.widgets;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.R;

import app.databinding.ItemDividerBaseBinding;

/**
 * Loading dialog
 */
public class ProgressDialogHelper {
    /**
     * If this is set to null, show returns without doing anything and hide only hides the title.
     */
    public AlertDialog dialog;
    private final ItemDividerBaseBinding binding;

    private final FragmentActivity activity;

    public ProgressDialogHelper(FragmentActivity activity) {
        this.activity = activity;
        this.dialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Inflated without a parent. The dialog holds the root view once setView runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_progress, null, false);
        //  prevent the click event
        binding.divider.setOnClickListener(new NoOpClickListener());
        dialog.setView(binding.getRoot());
    }

    public void show(boolean cancelable) {
        try {
            // A show is skipped while the dialog is already visible, and cancelable is applied
            // only on an actual show.
            if (null != dialog && !dialog.isShowing()) {
                dialog.setCancelable(cancelable);
                dialog.show();
                // Runs after each successful show, so every opening stretches the window to the
                // full screen.
                makeFullScreen();
            }
        } catch (Exception ignored) {
        }
    }
    
    /** Shows an upload's progress, in percent, on the title line that hide() clears. */
    public void showProgress(int percent) {
        binding.titleView.setVisibility(View.VISIBLE);
        // The percent is written as given, so 42 displays "42%". There is no range check, and
        // values outside 0 to 100 appear unchanged.
        binding.titleView.setText(percent + "%");
    }

    public void hide() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The title is hidden on every hide, so a later show without progress does not display an
        // old percentage.
        if (null != binding) {
            if (null != binding.titleView) {
                binding.titleView.setVisibility(View.GONE);
            }
        }
    }
    
    public void makeFullScreen() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current attributes first, so only width and height change.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Zero padding and a transparent ColorDrawable remove the default inset and background, so
        // the content fills the window. getWindow must not return null here.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }
}
