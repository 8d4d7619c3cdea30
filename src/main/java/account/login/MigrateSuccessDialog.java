/*
 * Shows a dialog that cannot be cancelled, whose text is the migrate_success_desc string filled
 * with the "text1" and "text2" arguments. Once the dialog starts, its window is sized to the
 * screen width minus a side margin.
 */
package account.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.home.HomeDismissListener;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.databinding.TripleLabelBinding;

public class MigrateSuccessDialog extends LiveDialogFragment {
    public TripleLabelBinding binding;
    public HomeDismissListener closeListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyDialogWindow();
        binding = (TripleLabelBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_migrate_success, null, false);

        // Arguments must be set before showing, because getArguments() is dereferenced without a
        // null check.
        String text1 = getArguments().getString("text1");
        String text2 = getArguments().getString("text2");
        binding.labelOne.setText(getString(R.string.migrate_success_desc, text1, text2));
        // closeListener must be assigned before the view is created, since it is attached only
        // here.
        binding.labelThree.setOnClickListener(closeListener);
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Leaves 30dp on each side: if dpToPx(30) returns 90 on a 1080px-wide screen, the
            // width is 1080 - 180 = 900.
            int width = UIHelper.getScreenWidth(App.instance) - DimenUtils.dpToPx(30.0F) * 2;
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
