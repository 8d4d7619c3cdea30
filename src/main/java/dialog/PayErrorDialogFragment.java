/*
 * Shows the pay-error dialog: onCreateView inflates it and wires its two buttons, and onStart
 * sizes the window and logs that it was shown. Because the dialog is not cancelable, back presses
 * and outside touches leave it open, and the user closes it through the buttons.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.analytics2.AnalyticsEvents;
import app.databinding.FourTextBinding;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

/**
 * Pay-error dialog. The cancel view cancels and the confirm view opens support.
 */
public class PayErrorDialogFragment extends LiveDialogFragment {
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.applyDialogWindow();
        final FourTextBinding binding = (FourTextBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_pay_error, (ViewGroup) null, false);
        // btn1 (tv_cancel) acts as the cancel control.
        binding.btn1.setOnClickListener(new CancelClickListener(this));
        // btn2 (tv_confirm) acts as the contact control.
        binding.btn2.setOnClickListener(new ContactClickListener(this));
        // Must come after the buttons are wired, since with the dialog not cancelable they are the
        // user's way to close it.
        this.setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Width is the screen width less 30dp on each side, for example 1080 - 2 * 90 = 900 px
            // at 3 px per dp.
            final int n = UIHelper.getScreenWidth(App.instance) - DimenUtils.dpToPx(30.0f) * 2;
            dialog.getWindow().setLayout(n, -2);
            dialog.getWindow().clearFlags(8192);
        }
        // Runs on every onStart, so the show event is logged again each time the fragment
        // restarts.
        AnalyticsEvents.getSender().logEvent("event_needhelp_dialog_show");
    }
}
