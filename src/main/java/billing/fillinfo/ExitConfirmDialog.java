/*
 * Builds the content of the exit confirmation dialog. createContentView inflates the exit layout
 * and gives the surrounding frame a rounded white background. It wires the first text to a
 * DialogClickListener that only dismisses, and the second to one that dismisses and forwards to
 * exitListener. Callers set exitListener before the second text is tapped; if it stays null, that
 * tap just closes the dialog.
 */
package billing.fillinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.BaseDialog;

import app.databinding.FrameBindingBase;
import app.databinding.TwoTextDividerBinding;

public final class ExitConfirmDialog extends com.obnotro.livchat.ui.widgets.BaseDialog {
    public ExitDialogListener exitListener;

    public TwoTextDividerBinding contentBinding;

    public ExitConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public final View createContentView(FrameLayout frameLayout) {
        this.contentBinding = (TwoTextDividerBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.exit_fill_user_dialog, frameLayout, false);
        FrameBindingBase frameBinding = binding;
        if (frameBinding != null) {
            frameBinding.frameView.setBackgroundResource(R.drawable.bg_corner8_white);
        }
        this.contentBinding.firstText.setOnClickListener(new DialogClickListener(this, 0));
        this.contentBinding.secondText.setOnClickListener(new DialogClickListener(this, 1));
        return this.contentBinding.getRoot();
    }
}
