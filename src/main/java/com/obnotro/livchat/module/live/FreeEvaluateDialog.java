/*
 * Dialog built on BaseDialog whose content is inflated from free_evaluate_dialog_layout through
 * data binding. Two frames in the layout get EndDialogClickListener instances with kinds 0 and 1.
 * show() attaches the stored dismiss listener once the underlying dialog exists.
 */
package com.obnotro.livchat.module.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.FooterDismissListener;
import com.obnotro.livchat.ui.widgets.BaseDialog;

import app.databinding.FrameLayoutBinding;

public final class FreeEvaluateDialog extends BaseDialog {
    public String tag;
    public String avatarUrl;
    public String message;
    public FrameLayoutBinding binding;

    /**
     * Read only in show(), so it must be assigned before show() is called to take effect.
     */
    public FooterDismissListener dismissListener;

    @Override
    public final View createContentView(FrameLayout frameLayout) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.free_evaluate_dialog_layout, frameLayout, false);

        binding.thirdFrame.setOnClickListener(new EndDialogClickListener(this, 0));
        binding.secondFrame.setOnClickListener(new EndDialogClickListener(this, 1));
        return binding.getRoot();
    }

    @Override
    public final void show() {
        super.show();
        // dialog can still be null after super.show(); in that case no dismiss listener is set.
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    public FreeEvaluateDialog(Context context) {
        super(context);
    }
}
