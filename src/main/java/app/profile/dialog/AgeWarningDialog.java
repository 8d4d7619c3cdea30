package app.profile.dialog;

import android.graphics.Paint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.analytics2.AnalyticsEvents;
import app.databinding.AbstractInfoBinding;

/**
 * Age restriction notice. Logs its display with the caller's source, offers a tap on the top label
 * to dismiss and an underlined link that opens the child safety policy. The window is sized to the
 * screen width minus a 24 dp inset on each side.
 */
public class AgeWarningDialog extends LiveDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        String source = "import_data";
        if (getArguments() != null) {
            source = getArguments().getString("source", "import_data");
        }
        AnalyticsEvents.logSourceEvent("event_age_restriction_dialog_show", source);

        applyDialogWindow();

        AbstractInfoBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_age_warning, null, false);

        // Tapping the top label dismisses the dialog.
        binding.topLabel.setOnClickListener(new DismissClickListener(this));

        // Underlined link to the child safety policy.
        TextView linkView = binding.actionLabel;
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkView.setOnClickListener(new PolicyLinkClickListener(this));
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int screenWidth = UIHelper.getScreenWidth(App.instance);
                int inset = DimenUtils.dpToPx(24.0F);
                window.setLayout(screenWidth - inset * 2, -2);
            }
        }
    }
}
